/*
 * Wraps an AccountType so Android can carry it in a Parcel through the Parceler runtime.
 * writeToParcel and CREATOR each start a fresh IdentityCollection and delegate to the static write
 * and read. The collection lets an instance seen twice in one parcel be written once and referred
 * to by key afterwards. read must consume values in exactly the order write emits them.
 */
package com.jalberel.itracker.models;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class AccountType$$Parcelable
    implements Parcelable, ParcelWrapper<com.jalberel.itracker.models.AccountType> {

  private com.jalberel.itracker.models.AccountType accountType$$0;

  /**
   * Rebuilds the wrapper with a new identity collection per call, so shared references are
   * resolved only within one parcel.
   */
  public static final Creator<com.jalberel.itracker.models.AccountType$$Parcelable> CREATOR =
      new Creator<com.jalberel.itracker.models.AccountType$$Parcelable>() {
        public com.jalberel.itracker.models.AccountType$$Parcelable createFromParcel(Parcel parcel) {
          return new com.jalberel.itracker.models.AccountType$$Parcelable(
              read(parcel, new IdentityCollection()));
        }

        public com.jalberel.itracker.models.AccountType$$Parcelable[] newArray(int size) {
          return new com.jalberel.itracker.models.AccountType$$Parcelable[size];
        }
      };

  public AccountType$$Parcelable(com.jalberel.itracker.models.AccountType accountType$$2) {
    accountType$$0 = accountType$$2;
  }

  @Override public void writeToParcel(Parcel parcel$$0, int flags) {
    write(accountType$$0, parcel$$0, flags, new IdentityCollection());
  }

  public static void write(com.jalberel.itracker.models.AccountType accountType$$1,
      Parcel parcel$$1, int flags$$0,
      IdentityCollection identityMap$$0) {
    // getKey gives -1 for an instance not yet written; otherwise only its key is written, so a
    // repeated reference costs one int.
    int identity$$0 = identityMap$$0.getKey(accountType$$1);
    if (identity$$0 != -1) {
      parcel$$1.writeInt(identity$$0);
    } else {
      // put registers the instance and returns the key written ahead of its fields, which read
      // uses to recognise repeats.
      parcel$$1.writeInt(identityMap$$0.put(accountType$$1));
      parcel$$1.writeString(accountType$$1.accountTypeDescription);
      parcel$$1.writeString(accountType$$1.displayName);
      parcel$$1.writeString(accountType$$1.keyname);
      // Nullable Integers take a marker int: id 7 writes 1 then 7, while null writes only -1.
      if (accountType$$1.id == null) {
        parcel$$1.writeInt(-1);
      } else {
        parcel$$1.writeInt(1);
        parcel$$1.writeInt(accountType$$1.id);
      }
      if (accountType$$1.accTypeParentId == null) {
        parcel$$1.writeInt(-1);
      } else {
        parcel$$1.writeInt(1);
        parcel$$1.writeInt(accountType$$1.accTypeParentId);
      }
    }
  }

  @Override public int describeContents() {
    return 0;
  }

  @Override public com.jalberel.itracker.models.AccountType getParcel() {
    return accountType$$0;
  }

  public static com.jalberel.itracker.models.AccountType read(Parcel parcel$$2,
      IdentityCollection identityMap$$1) {
    int identity$$1 = parcel$$2.readInt();
    // A known key is either a finished instance, returned as is, or one still being built, which
    // is rejected as a reference loop.
    if (identityMap$$1.containsKey(identity$$1)) {
      if (identityMap$$1.isReserved(identity$$1)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (com.jalberel.itracker.models.AccountType) identityMap$$1.get(identity$$1);
    }
    int realIdent$$0 = identityMap$$1.reserve();
    com.jalberel.itracker.models.AccountType accountType$$3 =
        new com.jalberel.itracker.models.AccountType();
    identityMap$$1.put(realIdent$$0, accountType$$3);
    accountType$$3.accountTypeDescription = parcel$$2.readString();
    accountType$$3.displayName = parcel$$2.readString();
    accountType$$3.keyname = parcel$$2.readString();
    // Reads the marker first; a negative marker yields null without reading a value, mirroring the
    // -1 written for null.
    accountType$$3.id = parcel$$2.readInt() < 0 ? null : parcel$$2.readInt();
    accountType$$3.accTypeParentId = parcel$$2.readInt() < 0 ? null : parcel$$2.readInt();
    identityMap$$1.put(identity$$1, accountType$$3);
    return accountType$$3;
  }
}
