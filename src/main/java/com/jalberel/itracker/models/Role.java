/*
 * Holds a role as Gson maps it from JSON, with a nested Pivot. Role$$Parcelable parcels it by
 * reading and writing the package-private fields directly. The accessors pass values through
 * unchanged.
 */
package com.jalberel.itracker.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

/**
 * The wrapper relies on the implicit no-argument constructor to create instances.
 */
@Parcel
public class Role {

    /**
     * A boxed id, so a role with no JSON id keeps null rather than 0.
     */
    @Expose
    @SerializedName("id")
    Integer id;
    @Expose
    @SerializedName("keyname")
    String keyname;
    @Expose
    @SerializedName("display_name")
    String displayName;
    @Expose
    @SerializedName("role_type_id")
    Integer roleTypeId;
    /**
     * Parceled through Pivot$$Parcelable with the Role's identity map.
     */
    @Expose
    @SerializedName("pivot")
    Pivot pivot;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getKeyname() {
        return keyname;
    }

    public void setKeyname(String keyname) {
        this.keyname = keyname;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public Integer getRoleTypeId() {
        return roleTypeId;
    }

    public void setRoleTypeId(Integer roleTypeId) {
        this.roleTypeId = roleTypeId;
    }

    public Pivot getPivot() {
        return pivot;
    }

    public void setPivot(Pivot pivot) {
        this.pivot = pivot;
    }

}
