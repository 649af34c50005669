package com.jalberel.itracker.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The part of a reverse-geocoding reply the info window shows.
 */
public class GeoLocation {

    @Expose
    @SerializedName("display_name")
    String displayName;

    public String getDisplayName() {
        return displayName;
    }
}
