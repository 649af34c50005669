package com.jalberel.itracker.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.parceler.Parcel;

/**
 * A vehicle's distance per day. DistanceReport$$Parcelable sets these package-private fields
 * directly and needs the no-argument constructor.
 */
@Parcel
public class DistanceReport {

    /**
     * Named "vts" in the JSON, but it holds the vehicle.
     */
    @Expose
    @SerializedName("vts")
    Vehicle vts;

    @Expose
    @SerializedName("distances")
    List<Distance> distances;

    public Vehicle getVehicle() {
        return vts;
    }

    public List<Distance> getDistances() {
        return distances;
    }
}
