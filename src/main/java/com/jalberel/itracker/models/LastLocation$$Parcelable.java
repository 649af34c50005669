/*
 * Carries a LastLocation, an error flag plus a list of Vt entries, through an Android Parcel.
 * writeToParcel and CREATOR each start a fresh IdentityCollection and call the static write and
 * read. Each Vt is written and read through Vt$$Parcelable with the shared map, so a Vt appearing
 * twice is written in full once. The list comes first and then the flag, and both methods must
 * keep that order.
 */
package com.jalberel.itracker.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class LastLocation$$Parcelable
    implements Parcelable, ParcelWrapper<com.jalberel.itracker.models.LastLocation>
{

    private com.jalberel.itracker.models.LastLocation lastLocation$$0;
    public final static Parcelable.Creator<LastLocation$$Parcelable> CREATOR = new Creator<LastLocation$$Parcelable>() {


        public LastLocation$$Parcelable createFromParcel(Parcel parcel$$5) {
            return new LastLocation$$Parcelable(read(parcel$$5, new IdentityCollection()));
        }

        public LastLocation$$Parcelable[] newArray(int size) {
            return new LastLocation$$Parcelable[size] ;  
        }

    }
    ;

    public LastLocation$$Parcelable(com.jalberel.itracker.models.LastLocation lastLocation$$2) {
        lastLocation$$0 = lastLocation$$2  ;  
    }

    public void writeToParcel(Parcel parcel$$2 , int flags) {
        write(lastLocation$$0 , parcel$$2 , flags, new IdentityCollection());
    }

    /**
     * An unseen object gets a new key from put, written before its contents; one already seen is
     * written as its key alone.
     */
    public static void write(com.jalberel.itracker.models.LastLocation lastLocation$$1, Parcel parcel$$3, int flags, IdentityCollection identityMap$$1) {
        int identity$$1 = identityMap$$1 .getKey(lastLocation$$1);
        if (identity$$1 != -1) {
            parcel$$3 .writeInt(identity$$1);
        } else {
            parcel$$3 .writeInt(identityMap$$1 .put(lastLocation$$1));
            // The list is written as a count: -1 for null, otherwise its size followed by each Vt.
            // For example, two entries write 2 and then two Vt records. An empty list writes 0 and
            // reads back as an empty ArrayList, not null.
            if (lastLocation$$1 .vts == null) {
                parcel$$3 .writeInt(-1);
            } else {
                parcel$$3 .writeInt(lastLocation$$1 .vts.size());
                java.util.Iterator<com.jalberel.itracker.models.Vt> iterator$$1 = lastLocation$$1 .vts.iterator();
                while (iterator$$1 .hasNext()) {
                    Vt$$Parcelable.write(iterator$$1 .next(), parcel$$3 , flags, identityMap$$1);
                }
            }
            // The boolean travels as an int, 1 or 0; read treats only 1 as true.
            parcel$$3 .writeInt(lastLocation$$1 .error ? 1 : 0);
        }
    }

    public com.jalberel.itracker.models.LastLocation getParcel() {
        return lastLocation$$0;
    }

    /**
     * The identity header is read first; a known key returns the existing instance, and a key
     * still reserved stops with ParcelerRuntimeException.
     */
    public static com.jalberel.itracker.models.LastLocation read(Parcel parcel$$4, IdentityCollection identityMap$$0) {
        int identity$$0 = parcel$$4 .readInt();
        if (identityMap$$0 .containsKey(identity$$0)) {
            if (identityMap$$0 .isReserved(identity$$0)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((com.jalberel.itracker.models.LastLocation) identityMap$$0 .get(identity$$0));
        } else {
            // The empty instance is registered before its Vt entries are read.
            int reserve$$0 = identityMap$$0 .reserve();
            com.jalberel.itracker.models.LastLocation lastLocation$$3 = new com.jalberel.itracker.models.LastLocation();
            identityMap$$0 .put(reserve$$0, lastLocation$$3);
            // A negative count restores null. A count n reads exactly n Vt records, each through
            // Vt$$Parcelable with the same identity map.
            int int$$0 = parcel$$4 .readInt();
            java.util.List<com.jalberel.itracker.models.Vt> tempVtList$$0;
            if (int$$0 < 0) {
                tempVtList$$0 = null;
            } else {
                // Capacity is preset to the count, so filling the list never grows it.
                tempVtList$$0 = new ArrayList<com.jalberel.itracker.models.Vt>(int$$0);
                for (int int$$1 = 0; int$$1 < int$$0; int$$1 ++) {
                    tempVtList$$0 .add(Vt$$Parcelable.read(parcel$$4, identityMap$$0));
                }
            }
            lastLocation$$3 .vts = tempVtList$$0;
            lastLocation$$3 .error = parcel$$4 .readInt()==1;
            // Registering under the parcel's identity lets later references to this key within the
            // same parcel return this instance.
            identityMap$$0 .put(identity$$0, lastLocation$$3);
            return lastLocation$$3;
        }
    }

    public int describeContents() {
        return  0;
    }

}
