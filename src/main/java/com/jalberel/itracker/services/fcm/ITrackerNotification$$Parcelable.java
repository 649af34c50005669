/*
 * Wraps an ITrackerNotification as a Parcelable; its only parcelled content is its
 * NotificationData. write puts the notification's identity int and then hands data to
 * NotificationData$$Parcelable with the same IdentityCollection, and read mirrors that order.
 * Sharing one collection through the nested call means an object met twice anywhere in the graph
 * is written once and restored as the same instance.
 */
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
    /**
     * Each unparcel starts with a fresh IdentityCollection, just as writeToParcel does for each
     * parcel.
     */
    public static final Creator<ITrackerNotification$$Parcelable> CREATOR = new Creator<ITrackerNotification$$Parcelable>(){

        public ITrackerNotification$$Parcelable createFromParcel(Parcel parcel) {
            return new ITrackerNotification$$Parcelable(ITrackerNotification$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public ITrackerNotification$$Parcelable[] newArray(int size) {
            return new ITrackerNotification$$Parcelable[size];
        }
    };

    public ITrackerNotification$$Parcelable(ITrackerNotification iTrackerNotification) {
        this.iTrackerNotification = iTrackerNotification;
    }

    /**
     * The notification is stored in its reserved slot before the nested data is read, and it is
     * registered under its parcel id only afterwards. Meeting an id that is still only reserved
     * throws ParcelerRuntimeException.
     */
    public static ITrackerNotification read(Parcel parcel, IdentityCollection identityCollection) {
        int identity = parcel.readInt();
        if (identityCollection.containsKey(identity)) {
            if (identityCollection.isReserved(identity)) throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            return (ITrackerNotification)identityCollection.get(identity);
        }
        int key = identityCollection.reserve();
        ITrackerNotification iTrackerNotification = new ITrackerNotification();
        identityCollection.put(key, iTrackerNotification);
        iTrackerNotification.data = NotificationData$$Parcelable.read(parcel, identityCollection);
        identityCollection.put(identity, iTrackerNotification);
        return iTrackerNotification;
    }

    /**
     * -1 from getKey means the notification has not yet been written in this pass. For any other
     * value, only the id is written and the nested data is skipped.
     */
    public static void write(ITrackerNotification iTrackerNotification, Parcel parcel, int flags, IdentityCollection identityCollection) {
        int identity = identityCollection.getKey(iTrackerNotification);
        if (identity != -1) {
            parcel.writeInt(identity);
            return;
        }
        parcel.writeInt(identityCollection.put(iTrackerNotification));
        NotificationData$$Parcelable.write(iTrackerNotification.data, parcel, flags, identityCollection);
    }

    public int describeContents() {
        return 0;
    }

    public ITrackerNotification getParcel() {
        return this.iTrackerNotification;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        ITrackerNotification$$Parcelable.write(this.iTrackerNotification, parcel, flags, new IdentityCollection());
    }

}
