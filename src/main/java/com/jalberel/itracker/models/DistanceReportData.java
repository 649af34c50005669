package com.jalberel.itracker.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The "reports" list stays null when the JSON lacks it, and is empty when no crumbs are in range.
 */
public class DistanceReportData {

    @Expose
    @SerializedName("reports")
    List<DistanceReport> reports;

    public List<DistanceReport> getReports() {
        return reports;
    }
}
