/*
 * Wraps a DataPart as a Parcelable so it can travel in a Parcel. write puts an identity int and
 * then the four string fields, and read consumes them in the same order, so the two methods must
 * change together. An IdentityCollection shared across one write or read pass means a DataPart
 * seen twice is written once and afterwards referenced only by its id.
 */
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
    /**
     * Each unparcel starts with a fresh IdentityCollection, just as writeToParcel does for each
     * parcel.
     */
    public static final Creator<DataPart$$Parcelable> CREATOR = new Creator<DataPart$$Parcelable>(){

        public DataPart$$Parcelable createFromParcel(Parcel parcel) {
            return new DataPart$$Parcelable(DataPart$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public DataPart$$Parcelable[] newArray(int size) {
            return new DataPart$$Parcelable[size];
        }
    };

    public DataPart$$Parcelable(DataPart dataPart) {
        this.dataPart = dataPart;
    }

    /**
     * Reads the id first. A known id returns the instance already built in this pass, while an id
     * that is only reserved throws. Otherwise a slot is reserved and the new object is stored
     * there before its fields are read. Finally the object is registered under the incoming id, so
     * later references to that id resolve to it.
     */
    public static DataPart read(Parcel parcel, IdentityCollection identityCollection) {
        int identity = parcel.readInt();
        if (identityCollection.containsKey(identity)) {
            if (identityCollection.isReserved(identity)) throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            return (DataPart)identityCollection.get(identity);
        }
        int key = identityCollection.reserve();
        DataPart dataPart = new DataPart();
        identityCollection.put(key, dataPart);
        dataPart.datetime = parcel.readString();
        dataPart.vtsId = parcel.readString();
        dataPart.geofenceId = parcel.readString();
        dataPart.speed = parcel.readString();
        identityCollection.put(identity, dataPart);
        return dataPart;
    }

    /**
     * getKey returns -1 for an object not yet written in this pass; any other value means only
     * that id is written.
     */
    public static void write(DataPart dataPart, Parcel parcel, int flags, IdentityCollection identityCollection) {
        int identity = identityCollection.getKey(dataPart);
        if (identity != -1) {
            parcel.writeInt(identity);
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

    public void writeToParcel(Parcel parcel, int flags) {
        DataPart$$Parcelable.write(this.dataPart, parcel, flags, new IdentityCollection());
    }

}
