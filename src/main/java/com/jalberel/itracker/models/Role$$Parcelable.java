/*
 * Carries a Role through an Android Parcel. writeToParcel and CREATOR each start a fresh
 * IdentityCollection and call the static write and read. Those two methods handle roleTypeId,
 * displayName, pivot, keyname and id in that exact order. The nested Pivot goes through
 * Pivot$$Parcelable with the same identity map, so a Pivot shared between objects in one parcel
 * reads back as one instance.
 */
package com.jalberel.itracker.models;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Role$$Parcelable
    implements Parcelable, ParcelWrapper<com.jalberel.itracker.models.Role>
{

    private com.jalberel.itracker.models.Role role$$0;
    public final static Parcelable.Creator<Role$$Parcelable> CREATOR = new Creator<Role$$Parcelable>() {


        public Role$$Parcelable createFromParcel(Parcel parcel$$5) {
            return new Role$$Parcelable(read(parcel$$5, new IdentityCollection()));
        }

        public Role$$Parcelable[] newArray(int size) {
            return new Role$$Parcelable[size] ;  
        }

    }
    ;

    public Role$$Parcelable(com.jalberel.itracker.models.Role role$$2) {
        role$$0 = role$$2  ;  
    }

    public void writeToParcel(Parcel parcel$$2 , int flags) {
        write(role$$0 , parcel$$2 , flags, new IdentityCollection());
    }

    /**
     * An unseen Role gets a new key from put, written before its fields; a repeat writes just its
     * key.
     */
    public static void write(com.jalberel.itracker.models.Role role$$1, Parcel parcel$$3, int flags, IdentityCollection identityMap$$1) {
        int identity$$1 = identityMap$$1 .getKey(role$$1);
        if (identity$$1 != -1) {
            parcel$$3 .writeInt(identity$$1);
        } else {
            parcel$$3 .writeInt(identityMap$$1 .put(role$$1));
            // Nullable Integer: -1 alone for null, or 1 followed by the value. For example,
            // roleTypeId 3 writes 1 then 3.
            if (role$$1 .roleTypeId == null) {
                parcel$$3 .writeInt(-1);
            } else {
                parcel$$3 .writeInt(1);
                parcel$$3 .writeInt(role$$1 .roleTypeId);
            }
            parcel$$3 .writeString(role$$1 .displayName);
            // The Pivot is written at this point in the stream, identity header first, and read
            // must consume it at the same point.
            Pivot$$Parcelable.write(role$$1 .pivot, parcel$$3 , flags, identityMap$$1);
            parcel$$3 .writeString(role$$1 .keyname);
            if (role$$1 .id == null) {
                parcel$$3 .writeInt(-1);
            } else {
                parcel$$3 .writeInt(1);
                parcel$$3 .writeInt(role$$1 .id);
            }
        }
    }

    public com.jalberel.itracker.models.Role getParcel() {
        return role$$0;
    }

    /**
     * A known identity returns the cached Role; a key still reserved stops with
     * ParcelerRuntimeException.
     */
    public static com.jalberel.itracker.models.Role read(Parcel parcel$$4, IdentityCollection identityMap$$0) {
        int identity$$0 = parcel$$4 .readInt();
        if (identityMap$$0 .containsKey(identity$$0)) {
            if (identityMap$$0 .isReserved(identity$$0)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((com.jalberel.itracker.models.Role) identityMap$$0 .get(identity$$0));
        } else {
            // The empty Role is registered before its fields, and again under the parcel's
            // identity once all fields are read.
            int reserve$$0 = identityMap$$0 .reserve();
            com.jalberel.itracker.models.Role role$$3 = new com.jalberel.itracker.models.Role();
            identityMap$$0 .put(reserve$$0, role$$3);
            // a negative marker means null, otherwise the value follows
            int int$$0 = parcel$$4 .readInt();
            role$$3 .roleTypeId = (int$$0 < 0)
                ? null
                : Integer.valueOf(parcel$$4 .readInt());
            role$$3 .displayName = parcel$$4 .readString();
            role$$3 .pivot = Pivot$$Parcelable.read(parcel$$4, identityMap$$0);
            role$$3 .keyname = parcel$$4 .readString();
            // The id uses the same marker scheme as roleTypeId: any negative marker reads back as
            // null.
            int int$$1 = parcel$$4 .readInt();
            role$$3 .id = (int$$1 < 0)
                ? null
                : Integer.valueOf(parcel$$4 .readInt());
            identityMap$$0 .put(identity$$0, role$$3);
            return role$$3;
        }
    }

    public int describeContents() {
        return  0;
    }

}
