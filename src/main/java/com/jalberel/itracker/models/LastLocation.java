/*
 * Holds a list of Vt entries and an error flag mapped by Gson. LastLocation$$Parcelable parcels
 * it, reading and writing the fields directly.
 */
package com.jalberel.itracker.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.parceler.Parcel;

@Parcel
public class LastLocation {

    @Expose
    @SerializedName("error")
    boolean error;

    /**
     * Left null when the JSON has no vts; the wrapper keeps that null apart from an empty list.
     */
    @Expose
    @SerializedName("vts")
    List<Vt> vts = null;

    public boolean isError() {
        return error;
    }

    public void setError(boolean error) {
        this.error = error;
    }
    public List<Vt> getVts() {
        return vts;
    }

    public void setVts(List<Vt> vts) {
        this.vts = vts;
    }

}
