/*
 * Holds one account type decoded from JSON by Gson, with each field mapped from its snake_case
 * key, and travels between Android components through AccountType$$Parcelable.
 */
package com.jalberel.itracker.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class AccountType {
  /**
   * Fields are package-private so AccountType$$Parcelable can read and set them directly; the
   * Integer fields stay null when their JSON key is absent.
   */
  @SerializedName("id")
  @Expose Integer id;
  @SerializedName("keyname")
  @Expose String keyname;
  @SerializedName("display_name")
  @Expose String displayName;
  @SerializedName("acc_type_parent_id")
  @Expose Integer accTypeParentId;
  @SerializedName("account_type_description")
  @Expose String accountTypeDescription;

  public Integer getId() {
    return id;
  }

  public void setId(Integer id) {
    this.id = id;
  }

  public String getKeyname() {
    return keyname;
  }

  public void setKeyname(String keyname) {
    this.keyname = keyname;
  }

  public String getDisplayName() {
    return displayName;
  }

  public void setDisplayName(String displayName) {
    this.displayName = displayName;
  }

  public Integer getAccTypeParentId() {
    return accTypeParentId;
  }

  public void setAccTypeParentId(Integer accTypeParentId) {
    this.accTypeParentId = accTypeParentId;
  }

  public String getAccountTypeDescription() {
    return accountTypeDescription;
  }

  public void setAccountTypeDescription(String accountTypeDescription) {
    this.accountTypeDescription = accountTypeDescription;
  }

}
