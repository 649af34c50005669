/*
 * Wraps a NotificationData so Android can pass it through a Parcel. Each object is written as an
 * integer identity and, the first time it is seen, its notification and data parts follow, handled
 * by the NotificationPart and DataPart wrappers in that order. One IdentityCollection is shared
 * across a whole write, or a whole read, and maps each object to an integer, so an object met
 * twice is written once and read back as the same instance. writeToParcel and CREATOR each start a
 * fresh collection, and read must take fields in the order write produced them.
 */
package com.jalberel.itracker.services.fcm;

import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

public class NotificationData$$Parcelable
    implements Parcelable, ParcelWrapper<com.jalberel.itracker.services.fcm.NotificationData>
{

    private com.jalberel.itracker.services.fcm.NotificationData notificationData$$0;

    public NotificationData$$Parcelable(com.jalberel.itracker.services.fcm.NotificationData notificationData) {
        notificationData$$0 = notificationData;
    }

    @Override
    public void writeToParcel(android.os.Parcel parcel, int flags) {
        write(notificationData$$0, parcel, flags, new IdentityCollection());
    }

    /**
     * Writes only the existing key when this instance is already in the collection. Otherwise it
     * writes the key that put assigns and then both parts, passing the same collection along so
     * shared objects inside the parts are also written once.
     */
    public static void write(com.jalberel.itracker.services.fcm.NotificationData notificationData, android.os.Parcel parcel, int flags, org.parceler.IdentityCollection identityCollection) {
        int identity = identityCollection .getKey(notificationData);
        if (identity != (-1)) {
// it's been mapped already, so just write the identity
            parcel .writeInt(identity);
        } else {
// haven't seen this object before.  Assign it a
// new identity and parcel the individual properties
            parcel .writeInt(identityCollection .put(notificationData));
            com.jalberel.itracker.services.fcm.NotificationPart$$Parcelable.write(notificationData .notification, parcel, flags, identityCollection);
            com.jalberel.itracker.services.fcm.DataPart$$Parcelable.write(notificationData .data, parcel, flags, identityCollection);
        }
    }

    @Override
    public com.jalberel.itracker.services.fcm.NotificationData getParcel() {
        return notificationData$$0;
    }

    /**
     * Reads the identity that write produced. A known identity returns the instance already built.
     * A reserved identity means that object is still being built further up this same read, so the
     * loop cannot be resolved and an exception is thrown.
     */
    public static com.jalberel.itracker.services.fcm.NotificationData read(android.os.Parcel parcel, org.parceler.IdentityCollection identityCollection) {
        int identity = parcel .readInt();
        if (identityCollection .containsKey(identity)) {
            if (identityCollection .isReserved(identity)) {
                throw new org.parceler.ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((com.jalberel.itracker.services.fcm.NotificationData) identityCollection .get(identity));
        } else {
            // Stores the new, still empty instance under a freshly reserved key before reading its
            // parts, then again under the identity read from the parcel, so later references to
            // that identity return this same instance.
            int key = identityCollection .reserve();
            com.jalberel.itracker.services.fcm.NotificationData notificationData = new com.jalberel.itracker.services.fcm.NotificationData();
            identityCollection .put(key, notificationData);
            notificationData .notification = com.jalberel.itracker.services.fcm.NotificationPart$$Parcelable.read(parcel, identityCollection);
            notificationData .data = com.jalberel.itracker.services.fcm.DataPart$$Parcelable.read(parcel, identityCollection);
            identityCollection .put(identity, notificationData);
            return notificationData;
        }
    }

    @Override
    public int describeContents() {
        // No file descriptors are carried, so no content flags are reported.
        return 0;
    }

    /**
     * Android uses this Creator to rebuild the wrapper on the receiving side; each parcel is read
     * with its own fresh IdentityCollection, matching writeToParcel.
     */
    public final static Creator<com.jalberel.itracker.services.fcm.NotificationData$$Parcelable > CREATOR = new Creator<com.jalberel.itracker.services.fcm.NotificationData$$Parcelable>() {
        @Override
        public NotificationData$$Parcelable createFromParcel(android.os.Parcel parcel) {
            return new NotificationData$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public NotificationData$$Parcelable[] newArray(int size) {
            return new NotificationData$$Parcelable[size];
        }
    }
    ;
}
