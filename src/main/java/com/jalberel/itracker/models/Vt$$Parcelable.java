/*
 * Copies a Vt, together with the Vehicle, LastCrumb and Device it refers to, into and out of an
 * Android Parcel for Parceler. write emits the Vt's fields in one fixed order and hands each
 * nested object to its own static write with the same IdentityCollection. read walks the same
 * order and calls the matching static read methods. Because they share that collection, an object
 * reachable twice from one Vt, or through several nested objects, is written in full once and
 * rebuilt as one instance.
 */
package com.jalberel.itracker.models;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Vt$$Parcelable
    implements Parcelable, ParcelWrapper<com.jalberel.itracker.models.Vt>
{

    private com.jalberel.itracker.models.Vt vt;

    public Vt$$Parcelable(com.jalberel.itracker.models.Vt vt) {
        this.vt = vt;
    }

    @Override
    public void writeToParcel(android.os.Parcel parcel, int flags) {
        // Starts a fresh identity map per top-level parcel; CREATOR does the same when reading, so
        // keys on both sides count from the same start.
        write(vt, parcel, flags, new IdentityCollection());
    }

    public static void write(com.jalberel.itracker.models.Vt vt, android.os.Parcel parcel, int flags, org.parceler.IdentityCollection identity) {
        int key = identity .getKey(vt);
        // A Vt already written through this collection is emitted as its key alone.
        if (key != -1) {
            parcel .writeInt(key);
        } else {
            // Nullable Integers carry a marker: -1 for null, or 1 followed by the value. speed,
            // course and lastEngineStatus are primitives and are written bare. Any field added or
            // moved here needs the same change at the same spot in read.
            parcel .writeInt(identity .put(vt));
            if (vt.lastCrumbId == null) {
                parcel .writeInt(-1);
            } else {
                parcel .writeInt(1);
                parcel .writeInt(vt.lastCrumbId);
            }
            parcel .writeString(vt.lastLocation);
            parcel .writeString(vt.warrantyEndDate);
            parcel .writeString(vt.speedLimit);
            parcel .writeDouble(vt.speed);
            // Nested objects are written inline at this point in the stream, using the shared
            // identity, so a Vehicle already written appears only as its key.
            Vehicle$$Parcelable.write(vt.vehicle, parcel, flags, identity);
            if (vt.inAllowedArea == null) {
                parcel .writeInt(-1);
            } else {
                parcel .writeInt(1);
                parcel .writeInt(vt.inAllowedArea);
            }
            LastCrumb$$Parcelable.write(vt.lastCrumb, parcel, flags, identity);
            parcel .writeString(vt.notifySim);
            parcel .writeString(vt.createdAt);
            parcel .writeInt(vt.lastEngineStatus);
            parcel .writeString(vt.warrantyStartDate);
            parcel .writeString(vt.deletedAt);
            if (vt.statusId == null) {
                parcel .writeInt(-1);
            } else {
                parcel .writeInt(1);
                parcel .writeInt(vt.statusId);
            }
            if (vt.createdBy == null) {
                parcel .writeInt(-1);
            } else {
                parcel .writeInt(1);
                parcel .writeInt(vt.createdBy);
            }
            parcel .writeDouble(vt.course);
            if (vt.id == null) {
                parcel .writeInt(-1);
            } else {
                parcel .writeInt(1);
                parcel .writeInt(vt.id);
            }
            parcel .writeString(vt.geofenceId);
            // Device is the last nested object; read must call Device$$Parcelable.read at the same
            // position.
            Device$$Parcelable.write(vt.device, parcel, flags, identity);
            if (vt.vtsAccountId == null) {
                parcel .writeInt(-1);
            } else {
                parcel .writeInt(1);
                parcel .writeInt(vt.vtsAccountId);
            }
            parcel .writeString(vt.updatedAt);
        }
    }

    @Override
    public com.jalberel.itracker.models.Vt getParcel() {
        return vt;
    }

    public static final android.os.Parcelable.Creator<com.jalberel.itracker.models.Vt$$Parcelable> CREATOR = new android.os.Parcelable.Creator<com.jalberel.itracker.models.Vt$$Parcelable>() {

        @Override
        public com.jalberel.itracker.models.Vt$$Parcelable createFromParcel(android.os.Parcel parcel) {
            return new com.jalberel.itracker.models.Vt$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public com.jalberel.itracker.models.Vt$$Parcelable[] newArray(int size) {
            return new com.jalberel.itracker.models.Vt$$Parcelable[size] ;
        }

    };

    public static com.jalberel.itracker.models.Vt read(android.os.Parcel parcel, org.parceler.IdentityCollection identity) {
        // The first int is the Vt's key. A key already in the collection is a back-reference, and
        // a still-reserved one means a loop that cannot be built.
        int instanceKey = parcel .readInt();
        if (identity .containsKey(instanceKey)) {
            if (identity .isReserved(instanceKey)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.") ;
            }
            return ((com.jalberel.itracker.models.Vt) identity .get(instanceKey));
        }
        int reservedKey = identity .reserve();
        com.jalberel.itracker.models.Vt vt = new com.jalberel.itracker.models.Vt();
        // The new Vt is stored before its nested objects are read, so those reads, which share
        // this collection, find the key filled rather than merely reserved.
        identity .put(reservedKey, vt);
        int lastCrumbIdMarker = parcel .readInt();
        // Any negative marker gives null; [1, 42] gives 42.
        vt .lastCrumbId = (lastCrumbIdMarker  < 0 ?  null : parcel .readInt());
        vt .lastLocation = parcel .readString();
        vt .warrantyEndDate = parcel .readString();
        vt .speedLimit = parcel .readString();
        vt .speed = parcel .readDouble();
        // Read at the same position where write placed it; shifting it would make every later
        // field read the wrong bytes.
        vt .vehicle = Vehicle$$Parcelable.read(parcel, identity);
        int inAllowedAreaMarker = parcel .readInt();
        vt .inAllowedArea = (inAllowedAreaMarker  < 0 ?  null : parcel .readInt());
        vt .lastCrumb = LastCrumb$$Parcelable.read(parcel, identity);
        vt .notifySim = parcel .readString();
        vt .createdAt = parcel .readString();
        vt .lastEngineStatus = parcel .readInt();
        vt .warrantyStartDate = parcel .readString();
        vt .deletedAt = parcel .readString();
        int statusIdMarker = parcel .readInt();
        vt .statusId = (statusIdMarker  < 0 ?  null : parcel .readInt());
        int createdByMarker = parcel .readInt();
        vt .createdBy = (createdByMarker  < 0 ?  null : parcel .readInt());
        vt .course = parcel .readDouble();
        int idMarker = parcel .readInt();
        vt .id = (idMarker  < 0 ?  null : parcel .readInt());
        vt .geofenceId = parcel .readString();
        vt .device = Device$$Parcelable.read(parcel, identity);
        int vtsAccountIdMarker = parcel .readInt();
        vt .vtsAccountId = (vtsAccountIdMarker  < 0 ?  null : parcel .readInt());
        vt .updatedAt = parcel .readString();
        // Registering under the key from the stream lets later back-references in this parcel
        // return this instance.
        identity .put(instanceKey, vt);
        return vt;
    }

    @Override
    public int describeContents() {
        // 0 marks no file descriptors or other special contents.
        return 0;
    }

}
