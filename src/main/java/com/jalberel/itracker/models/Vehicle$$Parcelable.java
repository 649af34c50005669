/*
 * Copies a Vehicle into and out of an Android Parcel for the Parceler library, field by field, in
 * one fixed order that write and read must share. The wrapper holds one Vehicle. writeToParcel and
 * CREATOR each start a fresh IdentityCollection, while the static write and read also accept one
 * passed in, so an enclosing object can share it. That collection maps each Vehicle to an integer
 * key: an instance met twice in one parcel is written in full once and afterwards only by its key,
 * and reading rebuilds one shared object.
 */
package com.jalberel.itracker.models;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Vehicle$$Parcelable
    implements Parcelable, ParcelWrapper<com.jalberel.itracker.models.Vehicle>
{

    /**
     * The wrapped Vehicle; getParcel returns it as is, and writeToParcel serializes it.
     */
    private com.jalberel.itracker.models.Vehicle vehicle;

    public Vehicle$$Parcelable(com.jalberel.itracker.models.Vehicle vehicle) {
        this.vehicle = vehicle;
    }

    @Override
    public void writeToParcel(android.os.Parcel parcel, int flags) {
        // A new IdentityCollection per call makes keys restart for each top-level parcel, matching
        // the fresh collection CREATOR uses when reading it back.
        write(vehicle, parcel, flags, new IdentityCollection());
    }

    public static void write(com.jalberel.itracker.models.Vehicle vehicle, android.os.Parcel parcel, int flags, org.parceler.IdentityCollection identity) {
        // getKey gives -1 for a Vehicle not yet written through this collection; any other value
        // is its earlier key, and then only that key is written.
        int key = identity .getKey(vehicle);
        if (key != -1) {
            parcel .writeInt(key);
        } else {
            // The key from put is written first so read can register the object under it. Each
            // nullable Integer below uses a marker: null writes -1, and a value such as 7 writes 1
            // then 7. Strings go through writeString, which carries null itself. Adding or moving
            // a field here means changing read at the same position.
            parcel .writeInt(identity .put(vehicle));
            parcel .writeString(vehicle.engineNo);
            if (vehicle.vehicleTypeId == null) {
                parcel .writeInt(-1);
            } else {
                parcel .writeInt(1);
                parcel .writeInt(vehicle.vehicleTypeId);
            }
            if (vehicle.vtsId == null) {
                parcel .writeInt(-1);
            } else {
                parcel .writeInt(1);
                parcel .writeInt(vehicle.vtsId);
            }
            if (vehicle.isLoaded == null) {
                parcel .writeInt(-1);
            } else {
                parcel .writeInt(1);
                parcel .writeInt(vehicle.isLoaded);
            }
            if (vehicle.accountId == null) {
                parcel .writeInt(-1);
            } else {
                parcel .writeInt(1);
                parcel .writeInt(vehicle.accountId);
            }
            parcel .writeString(vehicle.createdAt);
            parcel .writeString(vehicle.deletedAt);
            if (vehicle.statusId == null) {
                parcel .writeInt(-1);
            } else {
                parcel .writeInt(1);
                parcel .writeInt(vehicle.statusId);
            }
            if (vehicle.createdBy == null) {
                parcel .writeInt(-1);
            } else {
                parcel .writeInt(1);
                parcel .writeInt(vehicle.createdBy);
            }
            parcel .writeString(vehicle.registrationNumber);
            parcel .writeString(vehicle.chassisNo);
            parcel .writeString(vehicle.vehicleModel);
            parcel .writeString(vehicle.moreProps);
            if (vehicle.id == null) {
                parcel .writeInt(-1);
            } else {
                parcel .writeInt(1);
                parcel .writeInt(vehicle.id);
            }
            parcel .writeString(vehicle.updatedAt);
        }
    }

    @Override
    public com.jalberel.itracker.models.Vehicle getParcel() {
        return vehicle;
    }

    public static final android.os.Parcelable.Creator<com.jalberel.itracker.models.Vehicle$$Parcelable> CREATOR = new android.os.Parcelable.Creator<com.jalberel.itracker.models.Vehicle$$Parcelable>() {

        @Override
        public com.jalberel.itracker.models.Vehicle$$Parcelable createFromParcel(android.os.Parcel parcel) {
            // Each created wrapper gets its own IdentityCollection, so back-references resolve
            // only within this parcel.
            return new com.jalberel.itracker.models.Vehicle$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public com.jalberel.itracker.models.Vehicle$$Parcelable[] newArray(int size) {
            return new com.jalberel.itracker.models.Vehicle$$Parcelable[size] ;
        }

    };

    public static com.jalberel.itracker.models.Vehicle read(android.os.Parcel parcel, org.parceler.IdentityCollection identity) {
        // Mirrors write: the first int is the instance key, and a key already in the collection is
        // a back-reference to an object read earlier.
        int instanceKey = parcel .readInt();
        if (identity .containsKey(instanceKey)) {
            // A key that is reserved but not yet filled means the object refers to itself before
            // it exists, which cannot be resolved, so reading stops.
            if (identity .isReserved(instanceKey)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.") ;
            }
            return ((com.jalberel.itracker.models.Vehicle) identity .get(instanceKey));
        }
        int reservedKey = identity .reserve();
        com.jalberel.itracker.models.Vehicle vehicle = new com.jalberel.itracker.models.Vehicle();
        // Stored before the fields are read so the reservation holds a real object. Any negative
        // marker reads as null, otherwise the next int is the value, so [-1] gives null and [1, 7]
        // gives 7.
        identity .put(reservedKey, vehicle);
        vehicle .engineNo = parcel .readString();
        int vehicleTypeIdMarker = parcel .readInt();
        vehicle .vehicleTypeId = (vehicleTypeIdMarker  < 0 ?  null : parcel .readInt());
        int vtsIdMarker = parcel .readInt();
        vehicle .vtsId = (vtsIdMarker  < 0 ?  null : parcel .readInt());
        int isLoadedMarker = parcel .readInt();
        vehicle .isLoaded = (isLoadedMarker  < 0 ?  null : parcel .readInt());
        int accountIdMarker = parcel .readInt();
        vehicle .accountId = (accountIdMarker  < 0 ?  null : parcel .readInt());
        vehicle .createdAt = parcel .readString();
        vehicle .deletedAt = parcel .readString();
        int statusIdMarker = parcel .readInt();
        vehicle .statusId = (statusIdMarker  < 0 ?  null : parcel .readInt());
        int createdByMarker = parcel .readInt();
        vehicle .createdBy = (createdByMarker  < 0 ?  null : parcel .readInt());
        vehicle .registrationNumber = parcel .readString();
        vehicle .chassisNo = parcel .readString();
        vehicle .vehicleModel = parcel .readString();
        vehicle .moreProps = parcel .readString();
        int idMarker = parcel .readInt();
        vehicle .id = (idMarker  < 0 ?  null : parcel .readInt());
        vehicle .updatedAt = parcel .readString();
        // Registering under the written key lets a later back-reference to that key in the same
        // parcel return this same object.
        identity .put(instanceKey, vehicle);
        return vehicle;
    }

    @Override
    public int describeContents() {
        // 0 declares no special contents such as file descriptors in the parcel.
        return 0;
    }

}
