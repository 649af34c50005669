/*
 * Wraps a HaltReportData for an Android Parcel: its identity key, then the vehicle, then the
 * EngineSession list. The vehicle and each session go through their own wrappers with the same
 * IdentityCollection, so an instance reached more than once in the tree is written once and read
 * back as one object. read consumes values in the write order, reusing objects for known keys and
 * throwing on a key whose object is still being built.
 */
package com.jalberel.itracker.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Writes the vehicle, then the EngineSession list. read must consume them in the same order.
 */
public class HaltReportData$$Parcelable
    implements Parcelable, ParcelWrapper<com.jalberel.itracker.models.HaltReportData>
{

    private com.jalberel.itracker.models.HaltReportData haltReportData$$0;
    public final static Parcelable.Creator<HaltReportData$$Parcelable> CREATOR = new Creator<HaltReportData$$Parcelable>() {


        public HaltReportData$$Parcelable createFromParcel(Parcel parcel$$5) {
            // Each top-level read starts an empty identity map, so sharing is tracked only within
            // this parcel.
            return new HaltReportData$$Parcelable(read(parcel$$5, new IdentityCollection()));
        }

        public HaltReportData$$Parcelable[] newArray(int size) {
            return new HaltReportData$$Parcelable[size] ;  
        }

    }
    ;

    public HaltReportData$$Parcelable(com.jalberel.itracker.models.HaltReportData haltReportData$$2) {
        haltReportData$$0 = haltReportData$$2  ;  
    }

    public void writeToParcel(Parcel parcel$$2 , int flags) {
        write(haltReportData$$0 , parcel$$2 , flags, new IdentityCollection());
    }

    public static void write(com.jalberel.itracker.models.HaltReportData haltReportData$$1, Parcel parcel$$3, int flags, IdentityCollection identityMap$$1) {
        int identity$$1 = identityMap$$1 .getKey(haltReportData$$1);
        // An instance already written in this pass is sent as its key alone.
        if (identity$$1 != -1) {
            parcel$$3 .writeInt(identity$$1);
        } else {
            // The new key is written before the vehicle and sessions so the reader can register
            // this object before reading them.
            parcel$$3 .writeInt(identityMap$$1 .put(haltReportData$$1));
            Vehicle$$Parcelable.write(haltReportData$$1 .vehicle, parcel$$3 , flags, identityMap$$1);
            // The list is written as its size followed by each element, with -1 standing for null.
            if (haltReportData$$1 .engineSessions == null) {
                // -1 marks a null list, keeping it apart from an empty one, which writes 0. Two
                // sessions write 2 and then two EngineSession records.
                parcel$$3 .writeInt(-1);
            } else {
                parcel$$3 .writeInt(haltReportData$$1 .engineSessions.size());
                java.util.Iterator<com.jalberel.itracker.models.EngineSession> iterator$$1 = haltReportData$$1 .engineSessions.iterator();
                while (iterator$$1 .hasNext()) {
                    // The shared map lets a session object that appears twice in the list be
                    // written in full once and referenced by key after that.
                    EngineSession$$Parcelable.write(iterator$$1 .next(), parcel$$3 , flags, identityMap$$1);
                }
            }
        }
    }

    public com.jalberel.itracker.models.HaltReportData getParcel() {
        return haltReportData$$0;
    }

    public static com.jalberel.itracker.models.HaltReportData read(Parcel parcel$$4, IdentityCollection identityMap$$0) {
        int identity$$0 = parcel$$4 .readInt();
        // A key already in the map returns the object built earlier in this read.
        if (identityMap$$0 .containsKey(identity$$0)) {
            // A reserved key with no finished object points back into something still being read,
            // so deserialization stops.
            if (identityMap$$0 .isReserved(identity$$0)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((com.jalberel.itracker.models.HaltReportData) identityMap$$0 .get(identity$$0));
        } else {
            int reserve$$0 = identityMap$$0 .reserve();
            com.jalberel.itracker.models.HaltReportData haltReportData$$3 = new com.jalberel.itracker.models.HaltReportData();
            // The new object is placed in the map before any nested read, mirroring the writer,
            // which took its key before writing nested values.
            identityMap$$0 .put(reserve$$0, haltReportData$$3);
            // The vehicle comes before the session count because that is the write order. Reading
            // the count first would misread the vehicle's bytes.
            haltReportData$$3 .vehicle = Vehicle$$Parcelable.read(parcel$$4, identityMap$$0);
            int int$$0 = parcel$$4 .readInt();
            java.util.List<com.jalberel.itracker.models.EngineSession> tempEngineSessionList$$0;
            // A negative count restores null. Any other count, including 0, yields a list.
            if (int$$0 < 0) {
                tempEngineSessionList$$0 = null;
            } else {
                // The count sets the list's capacity. A count of 0 gives an empty list, not null.
                tempEngineSessionList$$0 = new ArrayList<com.jalberel.itracker.models.EngineSession>(int$$0);
                for (int int$$1 = 0; int$$1 < int$$0; int$$1 ++) {
                    tempEngineSessionList$$0 .add(EngineSession$$Parcelable.read(parcel$$4, identityMap$$0));
                }
            }
            haltReportData$$3 .engineSessions = tempEngineSessionList$$0;
            // The parcel's key maps to the finished object only after every field is filled.
            identityMap$$0 .put(identity$$0, haltReportData$$3);
            return haltReportData$$3;
        }
    }

    public int describeContents() {
        return  0;
    }

}
