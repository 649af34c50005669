/*
 * Holds a push notification as two parts, notification and data, which Gson fills from the JSON
 * keys of the same names and which NotificationData$$Parcelable writes and reads.
 */
package com.jalberel.itracker.services.fcm;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class NotificationData {

    @SerializedName("notification")
    @Expose
    public NotificationPart notification;

    @SerializedName("data")
    @Expose
    public DataPart data;


    public NotificationPart getNotification() {
        return notification;
    }

    public void setNotification(NotificationPart notification) {
        this.notification = notification;
    }

    public DataPart getData() {
        return data;
    }

    public void setData(DataPart data) {
        this.data = data;
    }
}
