package com.jalberel.itracker.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

/**
 * One day of a distance report: the date as "yyyy-MM-dd" and the kilometres as the string
 * received (for example "12.40").
 */
@Parcel
public class Distance {

    @Expose
    @SerializedName("date")
    String date;

    @Expose
    @SerializedName("distance")
    String distance;

    public String getDate() {
        return date;
    }

    public String getDistance() {
        return distance;
    }
}
