/*
 * Wraps the NotificationMsg that Gson reads from the notifications key. Unlike the @Parcel models,
 * it has no Parcel wrapper of its own.
 */
package com.jalberel.itracker.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NotificationMessages {
    /**
     * Private, yet Gson still sets it by reflection.
     */
    @SerializedName("notifications")
    @Expose
    private NotificationMsg notifications;

    public NotificationMsg getNotifications() {
        return notifications;
    }

    public void setNotifications(NotificationMsg notifications) {
        this.notifications = notifications;
    }
}
