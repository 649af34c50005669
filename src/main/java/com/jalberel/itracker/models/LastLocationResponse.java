package com.jalberel.itracker.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of the last_location call. An invalid token also arrives here, as data with error true.
 */
public class LastLocationResponse {

    @Expose
    @SerializedName("data")
    LastLocation data;

    public LastLocation getData() {
        return data;
    }
}
