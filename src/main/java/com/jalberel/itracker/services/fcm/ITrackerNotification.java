/*
 * Wraps the NotificationData found under the JSON key data. Gson fills it, and
 * ITrackerNotification$$Parcelable carries it through a Parcel.
 */
package com.jalberel.itracker.services.fcm;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class ITrackerNotification {

    @Expose
    @SerializedName("data")
    NotificationData data;

    public NotificationData getData() {
        return data;
    }

    public void setData(NotificationData data) {
        this.data = data;
    }

}
