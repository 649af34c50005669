package com.jalberel.itracker.services.fcm;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

/**
 * The "notification" part of a push message: the text to show and its type. The fields stay
 * public because NotificationPart$$Parcelable reads and writes them directly.
 */
@Parcel
public class NotificationPart {

    @Expose
    @SerializedName("message")
    public String message;

    @Expose
    @SerializedName("type")
    public String type;

    public String getMessage() {
        return message;
    }
}
