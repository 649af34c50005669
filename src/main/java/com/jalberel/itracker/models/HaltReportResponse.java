/*
 * Holds the HaltReportData list under a JSON response's "data" key; the list is null if the key is
 * absent and may be empty.
 */
package com.jalberel.itracker.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HaltReportResponse {
  @SerializedName("data")
  @Expose List<HaltReportData> data;

  public List<HaltReportData> getData() {
    return data;
  }

  public void setData(List<HaltReportData> data) {
    this.data = data;
  }
}
