/*
 * Holds one engine session record as decoded from JSON by Gson, each field mapped from its
 * snake_case key, with plain getters and setters. EngineSession$$Parcelable carries it between
 * Android components by reading and writing these fields directly.
 */
package com.jalberel.itracker.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class EngineSession {
  /**
   * Package-private so EngineSession$$Parcelable can reach each field directly; renaming or
   * retyping one needs the same change there.
   */
  @SerializedName("id")
  @Expose Integer id;
  @SerializedName("vts_id")
  @Expose Integer vtsId;
  /**
   * Integer fields stay null when their JSON value is missing; the parcel wrapper keeps that null
   * with a -1 marker.
   */
  @SerializedName("engine_status")
  @Expose Integer engineStatus;
  @SerializedName("more_info")
  @Expose String moreInfo;
  /**
   * distanceTravelled is kept as the string received, while haltDuration is an Integer, so the two
   * are not converted to a common unit here.
   */
  @SerializedName("distance_travelled")
  @Expose String distanceTravelled;
  @SerializedName("halt_duration")
  @Expose Integer haltDuration;
  @SerializedName("created_at")
  @Expose String createdAt;
  @SerializedName("updated_at")
  @Expose String updatedAt;

  public Integer getId() {
    return id;
  }

  public void setId(Integer id) {
    this.id = id;
  }

  public Integer getVtsId() {
    return vtsId;
  }

  public void setVtsId(Integer vtsId) {
    this.vtsId = vtsId;
  }

  public Integer getEngineStatus() {
    return engineStatus;
  }

  public void setEngineStatus(Integer engineStatus) {
    this.engineStatus = engineStatus;
  }

  public String getMoreInfo() {
    return moreInfo;
  }

  public void setMoreInfo(String moreInfo) {
    this.moreInfo = moreInfo;
  }

  public String getDistanceTravelled() {
    return distanceTravelled;
  }

  public void setDistanceTravelled(String distanceTravelled) {
    this.distanceTravelled = distanceTravelled;
  }

  public Integer getHaltDuration() {
    return haltDuration;
  }

  public void setHaltDuration(Integer haltDuration) {
    this.haltDuration = haltDuration;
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
