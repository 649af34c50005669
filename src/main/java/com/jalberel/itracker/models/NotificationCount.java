/*
 * Holds a single count mapped by Gson from notification_count; a missing value leaves 0.
 */
package com.jalberel.itracker.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NotificationCount {
    /**
     * Primitive int, so an absent JSON field and a real zero look the same.
     */
    @Expose
    @SerializedName("notification_count")
    int notificationCount;

    public int getNotificationCount() {
        return notificationCount;
    }

    public void setNotificationCount(int notificationCount) {
        this.notificationCount = notificationCount;
    }

}
