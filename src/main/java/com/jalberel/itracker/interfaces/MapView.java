package com.jalberel.itracker.interfaces;

import com.jalberel.itracker.models.Vt;

public interface MapView extends BaseView {

  void loadPlayserviceInstallationPage();

  /**
   * Refreshes the info window for one Vt under the given registration number.
   */
  void updateInfoWindow(Vt vt, String registrationNumber);
}
