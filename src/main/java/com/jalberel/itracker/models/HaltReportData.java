package com.jalberel.itracker.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.parceler.Parcel;

/**
 * A vehicle's halts: the engine sessions with the engine off. HaltReportData$$Parcelable sets
 * these package-private fields directly.
 */
@Parcel
public class HaltReportData {

    @Expose
    @SerializedName("vehicle")
    Vehicle vehicle;

    @Expose
    @SerializedName("engine_sessions")
    List<EngineSession> engineSessions;

    public Vehicle getVehicle() {
        return vehicle;
    }

    public List<EngineSession> getEngineSessions() {
        return engineSessions;
    }
}
