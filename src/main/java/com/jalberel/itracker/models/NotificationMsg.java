/*
 * Carries one page of notifications with its position. currentPage and lastPage are primitives, so
 * a missing field reads as 0, while a missing data list stays null.
 */
package com.jalberel.itracker.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One page of notifications, newest first. The page numbers start at 1.
 */
public class NotificationMsg {

    @Expose
    @SerializedName("current_page")
    int currentPage;

    @Expose
    @SerializedName("last_page")
    int lastPage;

    @Expose
    @SerializedName("data")
    List<NotificationInfo> data;

    public int getCurrentPage() {
        return currentPage;
    }

    public int getLastPage() {
        return lastPage;
    }

    public List<NotificationInfo> getData() {
        return data;
    }
}
