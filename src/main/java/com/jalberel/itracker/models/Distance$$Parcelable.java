/*
 * Wraps a Distance so it can cross an Android Parcel. An identity key goes before the fields, so
 * an instance written twice in one pass is sent once and read back as the same object. CREATOR and
 * writeToParcel each start a fresh IdentityCollection. The static write and read take a shared
 * one, so container wrappers can nest Distance values in the same pass and keep identities
 * consistent across the whole tree.
 */
package com.jalberel.itracker.models;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Writes date, then distance. read must consume them in the same order.
 */
public class Distance$$Parcelable
    implements Parcelable, ParcelWrapper<com.jalberel.itracker.models.Distance>
{

    private com.jalberel.itracker.models.Distance distance$$0;
    public final static Parcelable.Creator<Distance$$Parcelable> CREATOR = new Creator<Distance$$Parcelable>() {


        public Distance$$Parcelable createFromParcel(Parcel parcel$$5) {
            // Each top-level read starts with an empty identity map, so shared instances are
            // matched only within a single parcel.
            return new Distance$$Parcelable(read(parcel$$5, new IdentityCollection()));
        }

        public Distance$$Parcelable[] newArray(int size) {
            return new Distance$$Parcelable[size] ;  
        }

    }
    ;

    public Distance$$Parcelable(com.jalberel.itracker.models.Distance distance$$2) {
        distance$$0 = distance$$2  ;  
    }

    public void writeToParcel(Parcel parcel$$2 , int flags) {
        write(distance$$0 , parcel$$2 , flags, new IdentityCollection());
    }

    public static void write(com.jalberel.itracker.models.Distance distance$$1, Parcel parcel$$3, int flags, IdentityCollection identityMap$$1) {
        // An instance already written in this pass is emitted only as its key.
        int identity$$1 = identityMap$$1 .getKey(distance$$1);
        // getKey gives -1 for an instance not yet written. Otherwise only its existing key goes
        // out, so a Distance listed twice costs one int the second time.
        if (identity$$1 != -1) {
            parcel$$3 .writeInt(identity$$1);
        } else {
            // put assigns this instance a new key, and the key is written before the fields so the
            // reader can register the object under it.
            parcel$$3 .writeInt(identityMap$$1 .put(distance$$1));
            parcel$$3 .writeString(distance$$1 .date);
            parcel$$3 .writeString(distance$$1 .distance);
        }
    }

    public com.jalberel.itracker.models.Distance getParcel() {
        return distance$$0;
    }

    public static com.jalberel.itracker.models.Distance read(Parcel parcel$$4, IdentityCollection identityMap$$0) {
        int identity$$0 = parcel$$4 .readInt();
        // A key the map already holds means this instance was built earlier in the same read, so
        // the existing object is returned instead of a copy.
        if (identityMap$$0 .containsKey(identity$$0)) {
            // A key that is reserved but not yet filled belongs to an object still being built, so
            // returning it would hand out a half-read instance.
            if (identityMap$$0 .isReserved(identity$$0)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((com.jalberel.itracker.models.Distance) identityMap$$0 .get(identity$$0));
        } else {
            int reserve$$0 = identityMap$$0 .reserve();
            // The empty instance goes into the map before its fields are read, mirroring the
            // writer, which took its key before writing the fields.
            com.jalberel.itracker.models.Distance distance$$3 = new com.jalberel.itracker.models.Distance();
            identityMap$$0 .put(reserve$$0, distance$$3);
            // Fields must be read in the order they were written, date then distance. Swapping
            // them would give each field the other's string.
            distance$$3 .date = parcel$$4 .readString();
            distance$$3 .distance = parcel$$4 .readString();
            // Registering under the parcel's key lets later back-references find this instance.
            identityMap$$0 .put(identity$$0, distance$$3);
            return distance$$3;
        }
    }

    public int describeContents() {
        return  0;
    }

}
