/*
 * Carries a LastCrumb through an Android Parcel. writeToParcel gives the static write method a
 * fresh IdentityCollection, and write emits an identity number followed by every field in a fixed
 * order. CREATOR.createFromParcel hands a new IdentityCollection to read, which consumes that same
 * sequence in the same order. The nested EngineSession goes through EngineSession$$Parcelable with
 * the same identity map, so an object reached twice in one parcel is written in full only once.
 * write and read must stay in lockstep: adding, dropping or reordering a field on one side without
 * the other shifts every value that follows.
 */
package com.jalberel.itracker.models;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class LastCrumb$$Parcelable
    implements Parcelable, ParcelWrapper<com.jalberel.itracker.models.LastCrumb>
{

    /**
     * The wrapped instance; writeToParcel serializes it and getParcel hands it back unchanged.
     */
    private com.jalberel.itracker.models.LastCrumb lastCrumb$$0;
    /**
     * Each createFromParcel starts from an empty IdentityCollection, so identity numbers from one
     * parcel never resolve against objects from another.
     */
    public final static Parcelable.Creator<LastCrumb$$Parcelable> CREATOR = new Creator<LastCrumb$$Parcelable>() {


        public LastCrumb$$Parcelable createFromParcel(Parcel parcel$$3) {
            return new LastCrumb$$Parcelable(read(parcel$$3, new IdentityCollection()));
        }

        public LastCrumb$$Parcelable[] newArray(int size) {
            return new LastCrumb$$Parcelable[size] ;  
        }

    }
    ;

    public LastCrumb$$Parcelable(com.jalberel.itracker.models.LastCrumb lastCrumb$$2) {
        lastCrumb$$0 = lastCrumb$$2  ;  
    }

    public void writeToParcel(Parcel parcel$$0 , int flags) {
        write(lastCrumb$$0 , parcel$$0 , flags, new IdentityCollection());
    }

    /**
     * getKey returns -1 for an object not yet written in this pass; put then registers it and
     * returns a new key, which is written as a header before the fields. An object already seen
     * gets only its key written, and read maps that key back to the same instance.
     */
    public static void write(com.jalberel.itracker.models.LastCrumb lastCrumb$$1, Parcel parcel$$1, int flags, IdentityCollection identityMap$$1) {
        int identity$$1 = identityMap$$1 .getKey(lastCrumb$$1);
        if (identity$$1 != -1) {
            parcel$$1 .writeInt(identity$$1);
        } else {
            parcel$$1 .writeInt(identityMap$$1 .put(lastCrumb$$1));
            parcel$$1 .writeString(lastCrumb$$1 .alarmLangCode);
            // A nullable Integer takes one or two ints: -1 alone for null, or 1 followed by the
            // value. For example, satelliteQty 7 writes 1 then 7, and null writes just -1; read
            // treats any negative marker as null.
            if (lastCrumb$$1 .satelliteQty == null) {
                parcel$$1 .writeInt(-1);
            } else {
                parcel$$1 .writeInt(1);
                parcel$$1 .writeInt(lastCrumb$$1 .satelliteQty);
            }
            parcel$$1 .writeString(lastCrumb$$1 .locationName);
            parcel$$1 .writeLong(lastCrumb$$1 .vtsId);
            // Passing the shared identityMap means an EngineSession also reachable elsewhere in
            // this parcel is written in full once and referenced by key after that.
            EngineSession$$Parcelable.write(lastCrumb$$1 .engineSession, parcel$$1 , flags, identityMap$$1);
            parcel$$1 .writeString(lastCrumb$$1 .dataType);
            parcel$$1 .writeDouble(lastCrumb$$1 .wsLon);
            parcel$$1 .writeString(lastCrumb$$1 .speed);
            if (lastCrumb$$1 .powerCut == null) {
                parcel$$1 .writeInt(-1);
            } else {
                parcel$$1 .writeInt(1);
                parcel$$1 .writeInt(lastCrumb$$1 .powerCut);
            }
            parcel$$1 .writeString(lastCrumb$$1 .createdAt);
            if (lastCrumb$$1 .engineSessionId == null) {
                parcel$$1 .writeInt(-1);
            } else {
                parcel$$1 .writeInt(1);
                parcel$$1 .writeInt(lastCrumb$$1 .engineSessionId);
            }
            parcel$$1 .writeString(lastCrumb$$1 .course);
            parcel$$1 .writeDouble(lastCrumb$$1 .nsLat);
            parcel$$1 .writeString(lastCrumb$$1 .location);
            parcel$$1 .writeLong(lastCrumb$$1 .id);
            parcel$$1 .writeString(lastCrumb$$1 .terminalInfo);
            parcel$$1 .writeString(lastCrumb$$1 .updatedAt);
        }
    }

    public com.jalberel.itracker.models.LastCrumb getParcel() {
        return lastCrumb$$0;
    }

    /**
     * The first int is the identity header written by write; a key already in the map returns the
     * instance built earlier instead of reading fields again.
     */
    public static com.jalberel.itracker.models.LastCrumb read(Parcel parcel$$2, IdentityCollection identityMap$$0) {
        int identity$$0 = parcel$$2 .readInt();
        if (identityMap$$0 .containsKey(identity$$0)) {
            // A key still marked reserved has no finished instance to hand back, so read stops
            // with ParcelerRuntimeException rather than return it.
            if (identityMap$$0 .isReserved(identity$$0)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((com.jalberel.itracker.models.LastCrumb) identityMap$$0 .get(identity$$0));
        } else {
            // The empty instance is registered before any field is read. Once all fields are set,
            // it is registered again under the identity taken from the parcel.
            int reserve$$0 = identityMap$$0 .reserve();
            com.jalberel.itracker.models.LastCrumb lastCrumb$$3 = new com.jalberel.itracker.models.LastCrumb();
            identityMap$$0 .put(reserve$$0, lastCrumb$$3);
            // Fields are read in exactly the order write emits them, starting with alarmLangCode.
            lastCrumb$$3 .alarmLangCode = parcel$$2 .readString();
            // a negative marker means null, otherwise the value follows
            int int$$0 = parcel$$2 .readInt();
            lastCrumb$$3 .satelliteQty = (int$$0 < 0)
                ? null
                : Integer.valueOf(parcel$$2 .readInt());
            lastCrumb$$3 .locationName = parcel$$2 .readString();
            lastCrumb$$3 .vtsId = parcel$$2 .readLong();
            // The nested read consumes the EngineSession's own identity header and fields from the
            // current stream position, resolving to a shared instance if its key was seen before.
            lastCrumb$$3 .engineSession = EngineSession$$Parcelable.read(parcel$$2, identityMap$$0);
            lastCrumb$$3 .dataType = parcel$$2 .readString();
            lastCrumb$$3 .wsLon = parcel$$2 .readDouble();
            lastCrumb$$3 .speed = parcel$$2 .readString();
            int int$$1 = parcel$$2 .readInt();
            lastCrumb$$3 .powerCut = (int$$1 < 0)
                ? null
                : Integer.valueOf(parcel$$2 .readInt());
            lastCrumb$$3 .createdAt = parcel$$2 .readString();
            int int$$2 = parcel$$2 .readInt();
            lastCrumb$$3 .engineSessionId = (int$$2 < 0)
                ? null
                : Integer.valueOf(parcel$$2 .readInt());
            lastCrumb$$3 .course = parcel$$2 .readString();
            lastCrumb$$3 .nsLat = parcel$$2 .readDouble();
            lastCrumb$$3 .location = parcel$$2 .readString();
            lastCrumb$$3 .id = parcel$$2 .readLong();
            lastCrumb$$3 .terminalInfo = parcel$$2 .readString();
            lastCrumb$$3 .updatedAt = parcel$$2 .readString();
            // Registering under the parcel's identity lets later headers carrying this key in the
            // same parcel return this instance.
            identityMap$$0 .put(identity$$0, lastCrumb$$3);
            return lastCrumb$$3;
        }
    }

    /**
     * Returns 0, so no special contents such as file descriptors are flagged for this parcel.
     */
    public int describeContents() {
        return  0;
    }

}
