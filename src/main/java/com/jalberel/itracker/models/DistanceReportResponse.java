/*
 * Holds the DistanceReportData under a JSON response's "data" key; Gson sets the private field,
 * and it stays null when the key is absent.
 */
package com.jalberel.itracker.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DistanceReportResponse {
  @SerializedName("data")
  @Expose private DistanceReportData data;

  public DistanceReportData getData() {
    return data;
  }

  public void setData(DistanceReportData data) {
    this.data = data;
  }
}
