/*
 * Holds one tracking device as decoded from JSON by Gson, each field mapped from its snake_case
 * key through SerializedName, with plain getters and setters. Device$$Parcelable carries it
 * between Android components by reading and writing these fields directly, so field names and
 * types here must stay in step with that wrapper.
 */
package com.jalberel.itracker.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class Device {
  /**
   * Package-private rather than private so Device$$Parcelable, in the same package, can access
   * each field without the getters.
   */
  @SerializedName("id")
  @Expose Integer id;
  /**
   * Timestamps are kept as the strings received; nothing here parses or checks them.
   */
  @SerializedName("created_at")
  @Expose String createdAt;
  @SerializedName("updated_at")
  @Expose String updatedAt;
  @SerializedName("deleted_at")
  @Expose String deletedAt;
  /**
   * Integer rather than int so a missing or null JSON value stays null; the parcel wrapper encodes
   * that null as a -1 marker.
   */
  @SerializedName("vts_id")
  @Expose Integer vtsId;
  @SerializedName("created_by")
  @Expose Integer createdBy;
  @SerializedName("device_group_id")
  @Expose Integer deviceGroupId;
  /**
   * sim, imei and boxNumber are strings, so leading zeros or non-digit characters in them survive
   * unchanged.
   */
  @SerializedName("sim")
  @Expose String sim;
  @SerializedName("imei")
  @Expose String imei;
  @SerializedName("box_number")
  @Expose String boxNumber;
  @SerializedName("stockist_account_id")
  @Expose Integer stockistAccountId;

  public Integer getId() {
    return id;
  }

  public void setId(Integer id) {
    this.id = id;
  }

  public Integer getDeviceGroupId() {
    return deviceGroupId;
  }

  public void setDeviceGroupId(Integer deviceGroupId) {
    this.deviceGroupId = deviceGroupId;
  }

  public Integer getVtsId() {
    return vtsId;
  }

  public void setVtsId(Integer vtsId) {
    this.vtsId = vtsId;
  }

  public String getImei() {
    return imei;
  }

  public void setImei(String imei) {
    this.imei = imei;
  }

  public String getSim() {
    return sim;
  }

  public void setSim(String sim) {
    this.sim = sim;
  }

  public String getBoxNumber() {
    return boxNumber;
  }

  public void setBoxNumber(String boxNumber) {
    this.boxNumber = boxNumber;
  }

  public Integer getCreatedBy() {
    return createdBy;
  }

  public void setCreatedBy(Integer createdBy) {
    this.createdBy = createdBy;
  }

  public Integer getStockistAccountId() {
    return stockistAccountId;
  }

  public void setStockistAccountId(Integer stockistAccountId) {
    this.stockistAccountId = stockistAccountId;
  }

  public String getDeletedAt() {
    return deletedAt;
  }

  public void setDeletedAt(String deletedAt) {
    this.deletedAt = deletedAt;
  }

  public String getCreatedAt() {
    return createdAt;
  }

  public void setCreatedAt(String createdAt) {
    this.createdAt = createdAt;
  }

  public String getUpdatedAt() {
    return updatedAt;
  }

  public void setUpdatedAt(String updatedAt) {
    this.updatedAt = updatedAt;
  }

}
