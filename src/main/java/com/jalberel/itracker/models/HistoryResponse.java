/*
 * Holds the History under a response's "data" key; getData and setData read and write the history
 * field.
 */
package com.jalberel.itracker.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class HistoryResponse {
  @SerializedName("data")
  @Expose private History history;

  public History getData() {
    return history;
  }

  public void setData(History data) {
    this.history = data;
  }
}
