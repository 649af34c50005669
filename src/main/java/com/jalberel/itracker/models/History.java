/*
 * Holds the LastCrumb list from a history payload's "crumbs" key; it stays null when the key is
 * missing.
 */
package com.jalberel.itracker.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class History {
  @SerializedName("crumbs")
  @Expose private List<LastCrumb> crumbs = null;

  public List<LastCrumb> getCrumbs() {
    return crumbs;
  }

  public void setCrumbs(List<LastCrumb> crumbs) {
    this.crumbs = crumbs;
  }
}
