/*
 * Wraps a DistanceReport for an Android Parcel, writing its identity key, then the vehicle, then
 * the Distance list. Nested values go through Vehicle$$Parcelable and Distance$$Parcelable with
 * the same IdentityCollection, so one object reached twice anywhere in the tree is written once
 * and restored as one instance. read rebuilds the fields in exactly the write order. It returns an
 * already-built object when it meets a known key and throws when the key belongs to an object
 * still under construction.
 */
package com.jalberel.itracker.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Writes the vehicle (vts), then the Distance list. read must consume them in the same order.
 */
public class DistanceReport$$Parcelable
    implements Parcelable, ParcelWrapper<com.jalberel.itracker.models.DistanceReport>
{

    private com.jalberel.itracker.models.DistanceReport distanceReport$$0;
    public final static Parcelable.Creator<DistanceReport$$Parcelable> CREATOR = new Creator<DistanceReport$$Parcelable>() {


        public DistanceReport$$Parcelable createFromParcel(Parcel parcel$$5) {
            // A fresh identity map per top-level read limits shared-instance matching to this one
            // parcel.
            return new DistanceReport$$Parcelable(read(parcel$$5, new IdentityCollection()));
        }

        public DistanceReport$$Parcelable[] newArray(int size) {
            return new DistanceReport$$Parcelable[size] ;  
        }

    }
    ;

    public DistanceReport$$Parcelable(com.jalberel.itracker.models.DistanceReport distanceReport$$2) {
        distanceReport$$0 = distanceReport$$2  ;  
    }

    public void writeToParcel(Parcel parcel$$2 , int flags) {
        write(distanceReport$$0 , parcel$$2 , flags, new IdentityCollection());
    }

    public static void write(com.jalberel.itracker.models.DistanceReport distanceReport$$1, Parcel parcel$$3, int flags, IdentityCollection identityMap$$1) {
        int identity$$1 = identityMap$$1 .getKey(distanceReport$$1);
        // Already written in this pass: only the key is sent, and the reader returns the matching
        // object.
        if (identity$$1 != -1) {
            parcel$$3 .writeInt(identity$$1);
        } else {
            // The key from put precedes every nested value, so the reader can place this report in
            // its map before reading the vehicle and list.
            parcel$$3 .writeInt(identityMap$$1 .put(distanceReport$$1));
            // The vehicle goes through its own wrapper with the shared identity map.
            Vehicle$$Parcelable.write(distanceReport$$1 .vts, parcel$$3 , flags, identityMap$$1);
            // The list is written as its size followed by each element, with -1 standing for null.
            if (distanceReport$$1 .distances == null) {
                // Writing -1 lets the reader restore null, while an empty list writes 0 and comes
                // back as an empty list. A list of 3 writes 3 followed by three Distance records,
                // each opening with its own identity key.
                parcel$$3 .writeInt(-1);
            } else {
                parcel$$3 .writeInt(distanceReport$$1 .distances.size());
                java.util.Iterator<com.jalberel.itracker.models.Distance> iterator$$1 = distanceReport$$1 .distances.iterator();
                while (iterator$$1 .hasNext()) {
                    // Passing the shared map means a Distance object that occurs twice in the list
                    // is written in full only once.
                    Distance$$Parcelable.write(iterator$$1 .next(), parcel$$3 , flags, identityMap$$1);
                }
            }
        }
    }

    public com.jalberel.itracker.models.DistanceReport getParcel() {
        return distanceReport$$0;
    }

    public static com.jalberel.itracker.models.DistanceReport read(Parcel parcel$$4, IdentityCollection identityMap$$0) {
        int identity$$0 = parcel$$4 .readInt();
        // A known key returns the object already rebuilt in this read.
        if (identityMap$$0 .containsKey(identity$$0)) {
            // A key reserved but not yet filled means a reference back into an object still being
            // read, which cannot be resolved here.
            if (identityMap$$0 .isReserved(identity$$0)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((com.jalberel.itracker.models.DistanceReport) identityMap$$0 .get(identity$$0));
        } else {
            int reserve$$0 = identityMap$$0 .reserve();
            com.jalberel.itracker.models.DistanceReport distanceReport$$3 = new com.jalberel.itracker.models.DistanceReport();
            // The new report is in the map before the vehicle is read, mirroring the writer, which
            // took its key before writing nested values.
            identityMap$$0 .put(reserve$$0, distanceReport$$3);
            // The vehicle is read first because write emits it before the list. Any change to one
            // order must be made in the other.
            distanceReport$$3 .vts = Vehicle$$Parcelable.read(parcel$$4, identityMap$$0);
            int int$$0 = parcel$$4 .readInt();
            java.util.List<com.jalberel.itracker.models.Distance> tempDistanceList$$0;
            // A negative count restores null. Any other count, including 0, yields a list.
            if (int$$0 < 0) {
                tempDistanceList$$0 = null;
            } else {
                // The count is used as the initial capacity. For a count of 0 the loop does not
                // run and an empty list results.
                tempDistanceList$$0 = new ArrayList<com.jalberel.itracker.models.Distance>(int$$0);
                for (int int$$1 = 0; int$$1 < int$$0; int$$1 ++) {
                    tempDistanceList$$0 .add(Distance$$Parcelable.read(parcel$$4, identityMap$$0));
                }
            }
            distanceReport$$3 .distances = tempDistanceList$$0;
            // Registered under the parcel's own key only after all fields are read, so later
            // back-references to this key get the finished report.
            identityMap$$0 .put(identity$$0, distanceReport$$3);
            return distanceReport$$3;
        }
    }

    public int describeContents() {
        return  0;
    }

}
