/*
 * Holds one notification as Gson reads it from JSON. id is a boxed Integer, so an absent id stays
 * null instead of turning into 0.
 */
package com.jalberel.itracker.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One notification message; created_at is "yyyy-MM-dd HH:mm:ss".
 */
public class NotificationInfo {

    @Expose
    @SerializedName("id")
    Integer id;

    @Expose
    @SerializedName("message")
    String message;

    @Expose
    @SerializedName("created_at")
    String createdAt;

    public Integer getId() {
        return id;
    }

    public String getMessage() {
        return message;
    }

    public String getCreatedAt() {
        return createdAt;
    }
}
