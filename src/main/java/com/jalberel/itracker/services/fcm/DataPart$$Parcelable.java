package com.jalberel.itracker.services.fcm;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class DataPart$$Parcelable
implements Parcelable,
ParcelWrapper<DataPart> {
    private DataPart dataPart;
    public static final Creator<DataPart$$Parcelable> CREATOR = new Creator<DataPart$$Parcelable>(){

        public DataPart$$Parcelable createFromParcel(Parcel parcel) {
            return new DataPart$$Parcelable(DataPart$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public DataPart$$Parcelable[] newArray(int n) {
            return new DataPart$$Parcelable[n];
        }
    };

    public DataPart$$Parcelable(DataPart dataPart) {
        this.dataPart = dataPart;
    }

    public static DataPart read(Parcel parcel, IdentityCollection identityCollection) {
        int n = parcel.readInt();
        if (identityCollection.containsKey(n)) {
            if (identityCollection.isReserved(n)) throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            return (DataPart)identityCollection.get(n);
        }
        int n2 = identityCollection.reserve();
        DataPart dataPart = new DataPart();
        identityCollection.put(n2, dataPart);
        dataPart.datetime = parcel.readString();
        dataPart.vtsId = parcel.readString();
        dataPart.geofenceId = parcel.readString();
        dataPart.speed = parcel.readString();
        identityCollection.put(n, dataPart);
        return dataPart;
    }

    public static void write(DataPart dataPart, Parcel parcel, int n, IdentityCollection identityCollection) {
        int n2 = identityCollection.getKey(dataPart);
        if (n2 != -1) {
            parcel.writeInt(n2);
            return;
        }
        parcel.writeInt(identityCollection.put(dataPart));
        parcel.writeString(dataPart.datetime);
        parcel.writeString(dataPart.vtsId);
        parcel.writeString(dataPart.geofenceId);
        parcel.writeString(dataPart.speed);
    }

    public int describeContents() {
        return 0;
    }

    public DataPart getParcel() {
        return this.dataPart;
    }

    public void writeToParcel(Parcel parcel, int n) {
        DataPart$$Parcelable.write(this.dataPart, parcel, n, new IdentityCollection());
    }

}
