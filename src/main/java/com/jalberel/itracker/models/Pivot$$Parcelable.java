/*
 * Wraps a Pivot for an Android Parcel. It writes an identity key, then roleId and accountId, each
 * as a presence marker optionally followed by the value. Both nullable Integers therefore survive
 * the round trip with null kept distinct from 0. read rebuilds them in the same order and returns
 * an already-built Pivot when the key is known.
 */
package com.jalberel.itracker.models;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Writes roleId, then accountId, each as -1 for null or 1 followed by the value. read must
 * consume them in the same order.
 */
public class Pivot$$Parcelable
    implements Parcelable, ParcelWrapper<com.jalberel.itracker.models.Pivot>
{

    private com.jalberel.itracker.models.Pivot pivot$$0;
    public final static Parcelable.Creator<Pivot$$Parcelable> CREATOR = new Creator<Pivot$$Parcelable>() {


        // Every top-level read uses a new identity map, so shared instances are matched only
        // within one parcel.
        public Pivot$$Parcelable createFromParcel(Parcel parcel$$5) {
            return new Pivot$$Parcelable(read(parcel$$5, new IdentityCollection()));
        }

        public Pivot$$Parcelable[] newArray(int size) {
            return new Pivot$$Parcelable[size] ;  
        }

    }
    ;

    public Pivot$$Parcelable(com.jalberel.itracker.models.Pivot pivot$$2) {
        pivot$$0 = pivot$$2  ;  
    }

    public void writeToParcel(Parcel parcel$$2 , int flags) {
        write(pivot$$0 , parcel$$2 , flags, new IdentityCollection());
    }

    public static void write(com.jalberel.itracker.models.Pivot pivot$$1, Parcel parcel$$3, int flags, IdentityCollection identityMap$$1) {
        int identity$$1 = identityMap$$1 .getKey(pivot$$1);
        // A Pivot already written in this pass is sent only as its key.
        if (identity$$1 != -1) {
            parcel$$3 .writeInt(identity$$1);
        } else {
            parcel$$3 .writeInt(identityMap$$1 .put(pivot$$1));
            // A null roleId writes just -1. A roleId of 5 writes 1 then 5, so the reader knows
            // whether a value int follows.
            if (pivot$$1 .roleId == null) {
                parcel$$3 .writeInt(-1);
            } else {
                parcel$$3 .writeInt(1);
                parcel$$3 .writeInt(pivot$$1 .roleId);
            }
            // accountId uses the same marker scheme and comes after roleId. read expects that
            // order.
            if (pivot$$1 .accountId == null) {
                parcel$$3 .writeInt(-1);
            } else {
                parcel$$3 .writeInt(1);
                parcel$$3 .writeInt(pivot$$1 .accountId);
            }
        }
    }

    public com.jalberel.itracker.models.Pivot getParcel() {
        return pivot$$0;
    }

    public static com.jalberel.itracker.models.Pivot read(Parcel parcel$$4, IdentityCollection identityMap$$0) {
        int identity$$0 = parcel$$4 .readInt();
        // A known key returns the Pivot already built in this read.
        if (identityMap$$0 .containsKey(identity$$0)) {
            // A reserved but unfilled key means the object is still under construction, so it
            // cannot be returned.
            if (identityMap$$0 .isReserved(identity$$0)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((com.jalberel.itracker.models.Pivot) identityMap$$0 .get(identity$$0));
        } else {
            int reserve$$0 = identityMap$$0 .reserve();
            com.jalberel.itracker.models.Pivot pivot$$3 = new com.jalberel.itracker.models.Pivot();
            identityMap$$0 .put(reserve$$0, pivot$$3);
            // Any negative marker means null and no value follows. Reading a value int there would
            // shift every later read by one.
            int int$$0 = parcel$$4 .readInt();
            pivot$$3 .roleId = (int$$0 < 0)
                ? null
                : Integer.valueOf(parcel$$4 .readInt());
            // The second marker belongs to accountId, matching the write order.
            int int$$1 = parcel$$4 .readInt();
            pivot$$3 .accountId = (int$$1 < 0)
                ? null
                : Integer.valueOf(parcel$$4 .readInt());
            // Registered under the parcel's key once both fields are set, so later back-references
            // receive the complete Pivot.
            identityMap$$0 .put(identity$$0, pivot$$3);
            return pivot$$3;
        }
    }

    public int describeContents() {
        return  0;
    }

}
