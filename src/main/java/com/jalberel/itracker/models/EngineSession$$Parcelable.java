/*
 * Wraps an EngineSession so Android can carry it in a Parcel through the Parceler runtime.
 * writeToParcel and CREATOR each start a fresh IdentityCollection and delegate to the static write
 * and read. The collection lets an instance appear more than once in a parcel with its fields
 * written only the first time. read must consume the strings, markers and ints in exactly the
 * order write produces them.
 */
package com.jalberel.itracker.models;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class EngineSession$$Parcelable
    implements Parcelable, ParcelWrapper<com.jalberel.itracker.models.EngineSession> {

  /**
   * The EngineSession this wrapper carries, returned by getParcel.
   */
  private com.jalberel.itracker.models.EngineSession engineSession$$0;

  /**
   * Decoding with a new identity collection per call means references are shared only within one
   * parcel.
   */
  public static final Creator<com.jalberel.itracker.models.EngineSession$$Parcelable> CREATOR =
      new Creator<com.jalberel.itracker.models.EngineSession$$Parcelable>() {
        public com.jalberel.itracker.models.EngineSession$$Parcelable createFromParcel(
            Parcel parcel) {
          return new com.jalberel.itracker.models.EngineSession$$Parcelable(
              read(parcel, new IdentityCollection()));
        }

        public com.jalberel.itracker.models.EngineSession$$Parcelable[] newArray(int size) {
          return new com.jalberel.itracker.models.EngineSession$$Parcelable[size];
        }
      };

  public EngineSession$$Parcelable(com.jalberel.itracker.models.EngineSession engineSession$$2) {
    engineSession$$0 = engineSession$$2;
  }

  @Override public void writeToParcel(Parcel parcel$$0, int flags) {
    write(engineSession$$0, parcel$$0, flags, new IdentityCollection());
  }

  public static void write(com.jalberel.itracker.models.EngineSession engineSession$$1,
      Parcel parcel$$1, int flags$$0,
      IdentityCollection identityMap$$0) {
    // getKey gives -1 for an unseen instance; a repeat writes only its key and none of its fields.
    int identity$$0 = identityMap$$0.getKey(engineSession$$1);
    if (identity$$0 != -1) {
      parcel$$1.writeInt(identity$$0);
    } else {
      // The key returned by put is written first so read can register the rebuilt instance under
      // it.
      parcel$$1.writeInt(identityMap$$0.put(engineSession$$1));
      parcel$$1.writeString(engineSession$$1.createdAt);
      parcel$$1.writeString(engineSession$$1.distanceTravelled);
      // Nullable Integers become a marker and optional value: haltDuration 30 writes 1, 30, while
      // null writes only -1.
      if (engineSession$$1.vtsId == null) {
        parcel$$1.writeInt(-1);
      } else {
        parcel$$1.writeInt(1);
        parcel$$1.writeInt(engineSession$$1.vtsId);
      }
      if (engineSession$$1.engineStatus == null) {
        parcel$$1.writeInt(-1);
      } else {
        parcel$$1.writeInt(1);
        parcel$$1.writeInt(engineSession$$1.engineStatus);
      }
      if (engineSession$$1.haltDuration == null) {
        parcel$$1.writeInt(-1);
      } else {
        parcel$$1.writeInt(1);
        parcel$$1.writeInt(engineSession$$1.haltDuration);
      }
      if (engineSession$$1.id == null) {
        parcel$$1.writeInt(-1);
      } else {
        parcel$$1.writeInt(1);
        parcel$$1.writeInt(engineSession$$1.id);
      }
      // moreInfo and updatedAt are written last, after the four Integer pairs, and must be read
      // back last.
      parcel$$1.writeString(engineSession$$1.moreInfo);
      parcel$$1.writeString(engineSession$$1.updatedAt);
    }
  }

  @Override public int describeContents() {
    return 0;
  }

  @Override public com.jalberel.itracker.models.EngineSession getParcel() {
    return engineSession$$0;
  }

  public static com.jalberel.itracker.models.EngineSession read(Parcel parcel$$2,
      IdentityCollection identityMap$$1) {
    int identity$$1 = parcel$$2.readInt();
    // A known key returns the earlier instance; a key that is only reserved means a loop while
    // building, which stops decoding.
    if (identityMap$$1.containsKey(identity$$1)) {
      if (identityMap$$1.isReserved(identity$$1)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (com.jalberel.itracker.models.EngineSession) identityMap$$1.get(identity$$1);
    }
    // The new instance is held under a reserved key while its fields are read.
    int realIdent$$0 = identityMap$$1.reserve();
    com.jalberel.itracker.models.EngineSession engineSession$$3 =
        new com.jalberel.itracker.models.EngineSession();
    identityMap$$1.put(realIdent$$0, engineSession$$3);
    engineSession$$3.createdAt = parcel$$2.readString();
    engineSession$$3.distanceTravelled = parcel$$2.readString();
    // A negative marker gives null and reads no value; otherwise the following int is the value.
    engineSession$$3.vtsId = parcel$$2.readInt() < 0 ? null : parcel$$2.readInt();
    engineSession$$3.engineStatus = parcel$$2.readInt() < 0 ? null : parcel$$2.readInt();
    engineSession$$3.haltDuration = parcel$$2.readInt() < 0 ? null : parcel$$2.readInt();
    engineSession$$3.id = parcel$$2.readInt() < 0 ? null : parcel$$2.readInt();
    engineSession$$3.moreInfo = parcel$$2.readString();
    engineSession$$3.updatedAt = parcel$$2.readString();
    // Registering under the parcel's key lets later references to it resolve to this instance.
    identityMap$$1.put(identity$$1, engineSession$$3);
    return engineSession$$3;
  }
}
