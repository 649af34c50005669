/*
 * Wraps a NotificationPart for an Android Parcel: an identity key, then message and type as
 * strings. The static write and read share an IdentityCollection with any caller, so an instance
 * met twice in one pass is written once and read back as the same object. CREATOR and
 * writeToParcel each start a fresh collection for a standalone parcel.
 */
package com.jalberel.itracker.services.fcm;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Writes message, then type. read must consume them in the same order.
 */
public class NotificationPart$$Parcelable
implements Parcelable,
ParcelWrapper<NotificationPart> {
    private NotificationPart notificationPart;
    public static final Creator<NotificationPart$$Parcelable> CREATOR = new Creator<NotificationPart$$Parcelable>(){

        public NotificationPart$$Parcelable createFromParcel(Parcel parcel) {
            // A new identity map per top-level read keeps instance sharing within one parcel.
            return new NotificationPart$$Parcelable(NotificationPart$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public NotificationPart$$Parcelable[] newArray(int size) {
            return new NotificationPart$$Parcelable[size];
        }
    };

    public NotificationPart$$Parcelable(NotificationPart notificationPart) {
        this.notificationPart = notificationPart;
    }

    public static NotificationPart read(Parcel parcel, IdentityCollection identityCollection) {
        int identity = parcel.readInt();
        // A known key returns the instance already rebuilt in this read.
        if (identityCollection.containsKey(identity)) {
            // A reserved key with no finished object means the instance is still being read, so
            // deserialization is stopped.
            if (identityCollection.isReserved(identity)) throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            return (NotificationPart)identityCollection.get(identity);
        }
        int key = identityCollection.reserve();
        NotificationPart notificationPart = new NotificationPart();
        // The empty instance enters the map before its strings are read, mirroring the writer,
        // which took its key first.
        identityCollection.put(key, notificationPart);
        // message is read before type because write emits them in that order. Swapping either side
        // exchanges the two strings.
        notificationPart.message = parcel.readString();
        notificationPart.type = parcel.readString();
        identityCollection.put(identity, notificationPart);
        return notificationPart;
    }

    public static void write(NotificationPart notificationPart, Parcel parcel, int flags, IdentityCollection identityCollection) {
        int identity = identityCollection.getKey(notificationPart);
        // For an instance already written in this pass, only its key is sent and the fields are
        // skipped by the early return.
        if (identity != -1) {
            parcel.writeInt(identity);
            return;
        }
        // put assigns the new key, which must precede the two strings so the reader can register
        // the object under it.
        parcel.writeInt(identityCollection.put(notificationPart));
        parcel.writeString(notificationPart.message);
        parcel.writeString(notificationPart.type);
    }

    public int describeContents() {
        return 0;
    }

    public NotificationPart getParcel() {
        return this.notificationPart;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        // A fresh identity map means sharing is tracked only within this one write.
        NotificationPart$$Parcelable.write(this.notificationPart, parcel, flags, new IdentityCollection());
    }

}
