package com.jalberel.itracker.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of the login call. Success and failure both come inside "data".
 */
public class LoginResponse {

    @Expose
    @SerializedName("data")
    Data data;

    public Data getData() {
        return data;
    }
}
