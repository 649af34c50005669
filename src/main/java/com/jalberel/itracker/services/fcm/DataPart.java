/*
 * Holds four string values that Gson fills from the JSON keys Datetime (capital D), vts_id,
 * geofence_id and speed. DataPart$$Parcelable copies the same fields through a Parcel by accessing
 * the public fields directly, not through the accessors. Speed stays a String;
 * ApiUtils.parseSpeedFromSpeedString can turn it into a number.
 */
package com.jalberel.itracker.services.fcm;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class DataPart {

    @Expose
    @SerializedName("Datetime")
    public String datetime;
    @Expose
    @SerializedName("vts_id")
    public String vtsId;
    @Expose
    @SerializedName("geofence_id")
    public String geofenceId;
    @Expose
    @SerializedName("speed")
    public String speed;

    public String getVtsId() {
        return vtsId;
    }

    public void setVtsId(String vtsId) {
        this.vtsId = vtsId;
    }

    public String getGeofenceId() {
        return geofenceId;
    }

    public void setGeofenceId(String geofenceId) {
        this.geofenceId = geofenceId;
    }

    public String getSpeed() {
        return speed;
    }

    public void setSpeed(String speed) {
        this.speed = speed;
    }

    public String getDatetime() {
        return datetime;
    }

    public void setDatetime(String datetime) {
        this.datetime = datetime;
    }

}
