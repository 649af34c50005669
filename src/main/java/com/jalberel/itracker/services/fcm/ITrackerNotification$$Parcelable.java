package com.jalberel.itracker.services.fcm;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ITrackerNotification$$Parcelable
implements Parcelable,
ParcelWrapper<ITrackerNotification> {
    private ITrackerNotification iTrackerNotification;
    public static final Creator<ITrackerNotification$$Parcelable> CREATOR = new Creator<ITrackerNotification$$Parcelable>(){

        public ITrackerNotification$$Parcelable createFromParcel(Parcel parcel) {
            return new ITrackerNotification$$Parcelable(ITrackerNotification$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public ITrackerNotification$$Parcelable[] newArray(int n) {
            return new ITrackerNotification$$Parcelable[n];
        }
    };

    public ITrackerNotification$$Parcelable(ITrackerNotification iTrackerNotification) {
        this.iTrackerNotification = iTrackerNotification;
    }

    public static ITrackerNotification read(Parcel parcel, IdentityCollection identityCollection) {
        int n = parcel.readInt();
        if (identityCollection.containsKey(n)) {
            if (identityCollection.isReserved(n)) throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            return (ITrackerNotification)identityCollection.get(n);
        }
        int n2 = identityCollection.reserve();
        ITrackerNotification iTrackerNotification = new ITrackerNotification();
        identityCollection.put(n2, iTrackerNotification);
        iTrackerNotification.data = NotificationData$$Parcelable.read(parcel, identityCollection);
        identityCollection.put(n, iTrackerNotification);
        return iTrackerNotification;
    }

    public static void write(ITrackerNotification iTrackerNotification, Parcel parcel, int n, IdentityCollection identityCollection) {
        int n2 = identityCollection.getKey(iTrackerNotification);
        if (n2 != -1) {
            parcel.writeInt(n2);
            return;
        }
        parcel.writeInt(identityCollection.put(iTrackerNotification));
        NotificationData$$Parcelable.write(iTrackerNotification.data, parcel, n, identityCollection);
    }

    public int describeContents() {
        return 0;
    }

    public ITrackerNotification getParcel() {
        return this.iTrackerNotification;
    }

    public void writeToParcel(Parcel parcel, int n) {
        ITrackerNotification$$Parcelable.write(this.iTrackerNotification, parcel, n, new IdentityCollection());
    }

}
