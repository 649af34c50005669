/*
 * Holds one vehicle record as plain fields, mapped to JSON keys by Gson through @SerializedName
 * and marked for Parceler by @Parcel. The fields are package-private, so Vehicle$$Parcelable in
 * the same package reads and writes them directly, and the getters and setters only pass values
 * through. Integer rather than int lets each id and flag stay null when the JSON leaves it out,
 * and timestamps stay as unparsed strings.
 */
package com.jalberel.itracker.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class Vehicle {

    @Expose
    @SerializedName("id")
    Integer id;

    @Expose
    @SerializedName("vts_id")
    Integer vtsId;

    @Expose
    @SerializedName("account_id")
    Integer accountId;

    @Expose
    @SerializedName("vehicle_type_id")
    Integer vehicleTypeId;

    /**
     * Vt.isContentTheSameAs compares this field and chassisNo directly, so a change to either one
     * marks a list item as changed.
     */
    @Expose
    @SerializedName("registration_number")
    String registrationNumber;

    @Expose
    @SerializedName("vehicle_model")
    String vehicleModel;

    @Expose
    @SerializedName("engine_no")
    String engineNo;

    @Expose
    @SerializedName("chassis_no")
    String chassisNo;

    @Expose
    @SerializedName("status_id")
    Integer statusId;

    /**
     * Kept as an Integer and passed through unchecked; the parcel code writes it with a null
     * marker, like the nullable ids.
     */
    @Expose
    @SerializedName("is_loaded")
    Integer isLoaded;

    @Expose
    @SerializedName("created_by")
    Integer createdBy;

    /**
     * Stored as one string; nothing in this class parses it.
     */
    @Expose
    @SerializedName("more_props")
    String moreProps;

    @Expose
    @SerializedName("deleted_at")
    String deletedAt;

    /**
     * createdAt, deletedAt and updatedAt are kept as text exactly as received; this class does no
     * date parsing or ordering.
     */
    @Expose
    @SerializedName("created_at")
    String createdAt;

    @Expose
    @SerializedName("updated_at")
    String updatedAt;


    public Integer getId() {

        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getVtsId() {
        return vtsId;
    }

    public void setVtsId(Integer vtsId) {
        this.vtsId = vtsId;
    }

    public Integer getAccountId() {
        return accountId;
    }

    public void setAccountId(Integer accountId) {
        this.accountId = accountId;
    }

    public Integer getVehicleTypeId() {
        return vehicleTypeId;
    }

    public void setVehicleTypeId(Integer vehicleTypeId) {
        this.vehicleTypeId = vehicleTypeId;
    }

    public String getRegistrationNumber() {
        return registrationNumber;
    }

    public void setRegistrationNumber(String registrationNumber) {
        this.registrationNumber = registrationNumber;
    }

    public String getVehicleModel() {
        return vehicleModel;
    }

    public void setVehicleModel(String vehicleModel) {
        this.vehicleModel = vehicleModel;
    }

    public String getEngineNo() {
        return engineNo;
    }

    public void setEngineNo(String engineNo) {
        this.engineNo = engineNo;
    }

    public String getChassisNo() {
        return chassisNo;
    }

    public void setChassisNo(String chassisNo) {
        this.chassisNo = chassisNo;
    }

    public Integer getStatusId() {
        return statusId;
    }

    public void setStatusId(Integer statusId) {
        this.statusId = statusId;
    }

    public Integer getIsLoaded() {
        return isLoaded;
    }

    public void setIsLoaded(Integer isLoaded) {
        this.isLoaded = isLoaded;
    }

    public Integer getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(Integer createdBy) {
        this.createdBy = createdBy;
    }

    public String getMoreProps() {
        return moreProps;
    }

    public void setMoreProps(String moreProps) {
        this.moreProps = moreProps;
    }

    public String getDeletedAt() {
        return deletedAt;
    }

    public void setDeletedAt(String deletedAt) {
        this.deletedAt = deletedAt;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }
}
