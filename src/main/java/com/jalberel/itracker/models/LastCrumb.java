/*
 * Holds one tracking record as Gson maps it from JSON, and as it moves between Android components
 * through LastCrumb$$Parcelable. Gson matches each exposed field by its snake_case JSON name. The
 * wrapper reads and writes the package-private fields directly. The getters and setters pass
 * values through with no checks or conversions.
 */
package com.jalberel.itracker.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

/**
 * The wrapper builds instances with the implicit no-argument constructor, so any constructor added
 * here must keep a no-argument one alongside it.
 */
@Parcel
public class LastCrumb {

    /**
     * id and vtsId are primitive longs: when the JSON lacks them they stay 0 and can never be
     * null, unlike the Integer fields.
     */
    @Expose
    @SerializedName("id")
    long id;
    @Expose
    @SerializedName("vts_id")
    long vtsId;
    @Expose
    @SerializedName("data_type")
    String dataType;
    @Expose
    @SerializedName("alarm_lang_code")
    String alarmLangCode;
    /**
     * Boxed so an absent JSON value stays null; the wrapper preserves that null with its -1
     * marker. satelliteQty, engineSessionId and powerCut all follow this rule.
     */
    @Expose
    @SerializedName("satellite_qty")
    Integer satelliteQty;
    @Expose
    @SerializedName("location")
    String location;
    @Expose
    @SerializedName("course")
    String course;
    /**
     * Primitive doubles default to 0.0 when the JSON omits them, and that cannot be told apart
     * from a real 0.0 coordinate.
     */
    @Expose
    @SerializedName("ns_lat")
    double nsLat;
    @Expose
    @SerializedName("ws_lon")
    double wsLon;
    /**
     * Speed, like course, is kept as a string, so any arithmetic on it needs parsing first.
     */
    @Expose
    @SerializedName("speed")
    String speed;
    @Expose
    @SerializedName("engine_session_id")
    Integer engineSessionId;
    @Expose
    @SerializedName("power_cut")
    Integer powerCut;
    @Expose
    @SerializedName("terminal_info")
    String terminalInfo;
    /**
     * createdAt and updatedAt stay raw strings; no date parsing happens here.
     */
    @Expose
    @SerializedName("created_at")
    String createdAt;
    @Expose
    @SerializedName("updated_at")
    String updatedAt;
    /**
     * Parceled through EngineSession$$Parcelable with the shared identity map, so the same session
     * object referenced twice reads back as one instance.
     */
    @Expose
    @SerializedName("engine_session")
    EngineSession engineSession;
    @Expose
    @SerializedName("location_name")
    String locationName;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getVtsId() {
        return vtsId;
    }

    public void setVtsId(long vtsId) {
        this.vtsId = vtsId;
    }

    public String getDataType() {
        return dataType;
    }

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

    public String getAlarmLangCode() {
        return alarmLangCode;
    }

    public void setAlarmLangCode(String alarmLangCode) {
        this.alarmLangCode = alarmLangCode;
    }

    public Integer getSatelliteQty() {
        return satelliteQty;
    }

    public void setSatelliteQty(Integer satelliteQty) {
        this.satelliteQty = satelliteQty;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getCourse() {
        return course;
    }

    public void setCourse(String course) {
        this.course = course;
    }

    public double getNsLat() {
        return nsLat;
    }

    public void setNsLat(double nsLat) {
        this.nsLat = nsLat;
    }

    public double getWsLon() {
        return wsLon;
    }

    public void setWsLon(double wsLon) {
        this.wsLon = wsLon;
    }

    public String getSpeed() {
        return speed;
    }

    public void setSpeed(String speed) {
        this.speed = speed;
    }

    public Integer getEngineSessionId() {
        return engineSessionId;
    }

    public void setEngineSessionId(Integer engineSessionId) {
        this.engineSessionId = engineSessionId;
    }

    public Integer getPowerCut() {
        return powerCut;
    }

    public void setPowerCut(Integer powerCut) {
        this.powerCut = powerCut;
    }

    public String getTerminalInfo() {
        return terminalInfo;
    }

    public void setTerminalInfo(String terminalInfo) {
        this.terminalInfo = terminalInfo;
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

    public EngineSession getEngineSession() {
        return engineSession;
    }

    public void setEngineSession(EngineSession engineSession) {
        this.engineSession = engineSession;
    }

    public String getLocationName() {
        return locationName;
    }

    public void setLocationName(String locationName) {
        this.locationName = locationName;
    }

}
