/*
 * Models one tracked unit as a list item for SortedListAdapter, loaded from JSON by Gson and
 * carried between Android components by Parceler through Vt$$Parcelable. It nests a Vehicle, a
 * Device and a LastCrumb, and keeps readings such as speed, course, engine status and last
 * location beside ids and timestamps. The adapter calls isSameModelAs to ask whether two items are
 * the same entry and isContentTheSameAs to ask whether that entry changed. findFrom uses the first
 * test to locate a matching Vt in a list.
 */
package com.jalberel.itracker.models;

import com.github.wrdlbrnft.sortedlistadapter.SortedListAdapter;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Objects;

import org.parceler.Parcel;

@Parcel
public class Vt implements SortedListAdapter.ViewModel {

    /**
     * Identity for the list: isSameModelAs and findFrom compare only this value.
     */
    @Expose
    @SerializedName("id")
    Integer id;

    @Expose
    @SerializedName("vts_account_id")
    Integer vtsAccountId;

    @Expose
    @SerializedName("warranty_start_date")
    String warrantyStartDate;

    @Expose
    @SerializedName("warranty_end_date")
    String warrantyEndDate;

    @Expose
    @SerializedName("notify_sim")
    String notifySim;

    @Expose
    @SerializedName("last_crumb_id")
    Integer lastCrumbId;

    /**
     * Unlike the other ids this one is a String, so it is parceled with writeString and needs no
     * null marker.
     */
    @Expose
    @SerializedName("geofence_id")
    String geofenceId;

    @Expose
    @SerializedName("created_by")
    Integer createdBy;

    /**
     * Kept as text, while speed itself is a double; nothing here compares the two.
     */
    @Expose
    @SerializedName("speed_limit")
    String speedLimit;

    @Expose
    @SerializedName("status_id")
    Integer statusId;

    @Expose
    @SerializedName("deleted_at")
    String deletedAt;

    @Expose
    @SerializedName("created_at")
    String createdAt;

    @Expose
    @SerializedName("updated_at")
    String updatedAt;

    /**
     * speed and course are primitive doubles, so a missing JSON key leaves 0.0 rather than null,
     * and the parcel writes them with no null marker.
     */
    @Expose
    @SerializedName("speed")
    double speed;

    @Expose
    @SerializedName("course")
    double course;

    @Expose
    @SerializedName("in_allowed_area")
    Integer inAllowedArea;

    /**
     * A primitive int, so it defaults to 0 when absent and cannot hold a null.
     */
    @Expose
    @SerializedName("last_engine_status")
    int lastEngineStatus;

    @Expose
    @SerializedName("last_location")
    String lastLocation;

    /**
     * Each nested object is parceled inline through its own Parcelable class, and Gson leaves it
     * null when the JSON omits it.
     */
    @Expose
    @SerializedName("vehicle")
    Vehicle vehicle;

    @Expose
    @SerializedName("device")
    Device device;

    @Expose
    @SerializedName("last_crumb")
    LastCrumb lastCrumb;

    public String getLastLocation() {
        return lastLocation;
    }

    public void setLastLocation(String lastLocation) {
        this.lastLocation = lastLocation;
    }

    public int getLastEngineStatus() {
        return lastEngineStatus;
    }

    public void setLastEngineStatus(int lastEngineStatus) {
        this.lastEngineStatus = lastEngineStatus;
    }

    public double getSpeed() {
        return speed;
    }

    public void setSpeed(double speed) {
        this.speed = speed;
    }

    public double getCourse() {
        return course;
    }

    public void setCourse(double course) {
        this.course = course;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getVtsAccountId() {
        return vtsAccountId;
    }

    public void setVtsAccountId(Integer vtsAccountId) {
        this.vtsAccountId = vtsAccountId;
    }

    public String getWarrantyStartDate() {
        return warrantyStartDate;
    }

    public void setWarrantyStartDate(String warrantyStartDate) {
        this.warrantyStartDate = warrantyStartDate;
    }

    public String getWarrantyEndDate() {
        return warrantyEndDate;
    }

    public void setWarrantyEndDate(String warrantyEndDate) {
        this.warrantyEndDate = warrantyEndDate;
    }

    public String getNotifySim() {
        return notifySim;
    }

    public void setNotifySim(String notifySim) {
        this.notifySim = notifySim;
    }

    public Integer getStatusId() {
        return statusId;
    }

    public void setStatusId(Integer statusId) {
        this.statusId = statusId;
    }

    public Integer getLastCrumbId() {
        return lastCrumbId;
    }

    public void setLastCrumbId(Integer lastCrumbId) {
        this.lastCrumbId = lastCrumbId;
    }

    public String getGeofenceId() {
        return geofenceId;
    }

    public void setGeofenceId(String geofenceId) {
        this.geofenceId = geofenceId;
    }

    public Integer getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(Integer createdBy) {
        this.createdBy = createdBy;
    }

    public String getSpeedLimit() {
        return speedLimit;
    }

    public void setSpeedLimit(String speedLimit) {
        this.speedLimit = speedLimit;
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

    public Integer getInAllowedArea() {
        return inAllowedArea;
    }

    public void setInAllowedArea(Integer inAllowedArea) {
        this.inAllowedArea = inAllowedArea;
    }

    public Vehicle getVehicle() {
        return vehicle;
    }

    public void setVehicle(Vehicle vehicle) {
        this.vehicle = vehicle;
    }

    public Device getDevice() {
        return device;
    }

    public void setDevice(Device device) {
        this.device = device;
    }

    public LastCrumb getLastCrumb() {
        return lastCrumb;
    }

    public void setLastCrumb(LastCrumb lastCrumb) {
        this.lastCrumb = lastCrumb;
    }

    /**
     * Two items match when both ids are equal or both are null, and a non-Vt argument gives false.
     * Example: ids 5 and 5 match, 5 and null do not, and null and null do.
     */
    @Override
    public <T> boolean isSameModelAs(T t) {
        return t instanceof Vt && (id == null ? ((Vt) t).id == null : id.equals(((Vt) t).id));
    }

    /**
     * Only the vehicle's registration number and chassis number are compared. Changes in speed,
     * location or engine status do not count as a content change. A null vehicle, registration
     * number or chassis number matches only another null.
     */
    @Override
    public <T> boolean isContentTheSameAs(T t) {
        // Example: vehicles with registration AB1 and chassis C9 on both sides count as unchanged
        // even if speed differs, while AB1 against AB2 counts as changed.
        return t instanceof Vt && (vehicle == null || ((Vt) t).vehicle == null ? vehicle == ((Vt) t).vehicle
                : Objects.equals(vehicle.registrationNumber, ((Vt) t).vehicle.registrationNumber)
                && Objects.equals(vehicle.chassisNo, ((Vt) t).vehicle.chassisNo));
    }


    /**
     * Returns the first Vt in the list that isSameModelAs this one (equal ids), or null for a null
     * or empty list or no match. It is a linear scan, so the cost grows with list size.
     */
    public Vt findFrom(List<Vt> vts) {
        Vt vt = null;
        // The size check is only a shortcut; for an empty list the loop alone would also leave vt
        // null.
        if (vts != null && vts.size() > 0) {
            for (int i = 0; i < vts.size(); i++) {
                if (isSameModelAs(vts.get(i))) {
                    vt = vts.get(i);
                    // break keeps vt at the earliest match; without it a later Vt with the same id
                    // would overwrite it.
                    break;
                }
            }
        }
        return vt;
    }
}
