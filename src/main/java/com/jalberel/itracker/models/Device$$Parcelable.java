/*
 * Wraps a Device so Android can carry it in a Parcel through the Parceler runtime. writeToParcel
 * and CREATOR each start a fresh IdentityCollection and delegate to the static write and read. The
 * collection lets one instance appear several times in a parcel while its fields are written only
 * the first time. write emits fields in its own fixed order, not the class's declaration order,
 * and read must consume them in that same order.
 */
package com.jalberel.itracker.models;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Device$$Parcelable
    implements Parcelable, ParcelWrapper<com.jalberel.itracker.models.Device> {

  /**
   * The Device this wrapper carries; getParcel returns it unchanged.
   */
  private com.jalberel.itracker.models.Device device$$0;

  /**
   * Each decode starts a new identity collection, so instances are shared only within a single
   * parcel.
   */
  public static final Creator<com.jalberel.itracker.models.Device$$Parcelable> CREATOR =
      new Creator<com.jalberel.itracker.models.Device$$Parcelable>() {
        public com.jalberel.itracker.models.Device$$Parcelable createFromParcel(Parcel parcel) {
          return new com.jalberel.itracker.models.Device$$Parcelable(
              read(parcel, new IdentityCollection()));
        }

        public com.jalberel.itracker.models.Device$$Parcelable[] newArray(int size) {
          return new com.jalberel.itracker.models.Device$$Parcelable[size];
        }
      };

  public Device$$Parcelable(com.jalberel.itracker.models.Device device$$2) {
    device$$0 = device$$2;
  }

  @Override public void writeToParcel(Parcel parcel$$0, int flags) {
    write(device$$0, parcel$$0, flags, new IdentityCollection());
  }

  public static void write(com.jalberel.itracker.models.Device device$$1, Parcel parcel$$1,
      int flags$$0, IdentityCollection identityMap$$0) {
    // getKey gives -1 when this Device has not been written yet; a repeat writes only its existing
    // key.
    int identity$$0 = identityMap$$0.getKey(device$$1);
    if (identity$$0 != -1) {
      parcel$$1.writeInt(identity$$0);
    } else {
      // The key from put precedes the fields so read can register the instance under the same key.
      parcel$$1.writeInt(identityMap$$0.put(device$$1));
      parcel$$1.writeString(device$$1.createdAt);
      parcel$$1.writeString(device$$1.deletedAt);
      // Each nullable Integer is a marker then an optional value: vtsId 12 writes 1, 12; null
      // writes just -1 and no value.
      if (device$$1.vtsId == null) {
        parcel$$1.writeInt(-1);
      } else {
        parcel$$1.writeInt(1);
        parcel$$1.writeInt(device$$1.vtsId);
      }
      if (device$$1.createdBy == null) {
        parcel$$1.writeInt(-1);
      } else {
        parcel$$1.writeInt(1);
        parcel$$1.writeInt(device$$1.createdBy);
      }
      if (device$$1.deviceGroupId == null) {
        parcel$$1.writeInt(-1);
      } else {
        parcel$$1.writeInt(1);
        parcel$$1.writeInt(device$$1.deviceGroupId);
      }
      // Strings are written directly, since Parcel.writeString also handles null.
      parcel$$1.writeString(device$$1.sim);
      parcel$$1.writeString(device$$1.imei);
      parcel$$1.writeString(device$$1.boxNumber);
      if (device$$1.id == null) {
        parcel$$1.writeInt(-1);
      } else {
        parcel$$1.writeInt(1);
        parcel$$1.writeInt(device$$1.id);
      }
      if (device$$1.stockistAccountId == null) {
        parcel$$1.writeInt(-1);
      } else {
        parcel$$1.writeInt(1);
        parcel$$1.writeInt(device$$1.stockistAccountId);
      }
      parcel$$1.writeString(device$$1.updatedAt);
    }
  }

  @Override public int describeContents() {
    return 0;
  }

  @Override public com.jalberel.itracker.models.Device getParcel() {
    return device$$0;
  }

  public static com.jalberel.itracker.models.Device read(Parcel parcel$$2,
      IdentityCollection identityMap$$1) {
    int identity$$1 = parcel$$2.readInt();
    // A key already in the map returns the earlier instance; a key that is only reserved means the
    // instance is still being built, so decoding stops with an exception.
    if (identityMap$$1.containsKey(identity$$1)) {
      if (identityMap$$1.isReserved(identity$$1)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (com.jalberel.itracker.models.Device) identityMap$$1.get(identity$$1);
    }
    // The new Device is placed under a reserved key before its fields are read, marking it as in
    // progress.
    int realIdent$$0 = identityMap$$1.reserve();
    com.jalberel.itracker.models.Device device$$3 = new com.jalberel.itracker.models.Device();
    identityMap$$1.put(realIdent$$0, device$$3);
    device$$3.createdAt = parcel$$2.readString();
    device$$3.deletedAt = parcel$$2.readString();
    // Reads the marker; a negative one gives null and skips the value, otherwise the next int is
    // the value.
    device$$3.vtsId = parcel$$2.readInt() < 0 ? null : parcel$$2.readInt();
    device$$3.createdBy = parcel$$2.readInt() < 0 ? null : parcel$$2.readInt();
    device$$3.deviceGroupId = parcel$$2.readInt() < 0 ? null : parcel$$2.readInt();
    device$$3.sim = parcel$$2.readString();
    device$$3.imei = parcel$$2.readString();
    device$$3.boxNumber = parcel$$2.readString();
    // id is read after the three strings, matching its place in write rather than its place in the
    // class.
    device$$3.id = parcel$$2.readInt() < 0 ? null : parcel$$2.readInt();
    device$$3.stockistAccountId = parcel$$2.readInt() < 0 ? null : parcel$$2.readInt();
    device$$3.updatedAt = parcel$$2.readString();
    // Registering under the parcel's key lets later references to that key resolve to this
    // instance.
    identityMap$$1.put(identity$$1, device$$3);
    return device$$3;
  }
}
