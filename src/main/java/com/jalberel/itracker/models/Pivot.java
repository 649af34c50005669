package com.jalberel.itracker.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

/**
 * Links a role to an account. Pivot$$Parcelable sets these package-private fields directly; both
 * are boxed so a missing value stays null.
 */
@Parcel
public class Pivot {

    @Expose
    @SerializedName("account_id")
    Integer accountId;

    @Expose
    @SerializedName("role_id")
    Integer roleId;
}
