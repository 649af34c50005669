package com.jalberel.itracker.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The session token and its expiry ("yyyy-MM-dd HH:mm:ss", local time). It is stored as JSON
 * under "auth_token", so the serialized names must not change.
 */
public class AuthToken {

    @Expose
    @SerializedName("token")
    String token;

    @Expose
    @SerializedName("expires_at")
    String expiresAt;

    public String getToken() {
        return token;
    }

    public String getExpiresAt() {
        return expiresAt;
    }
}
