package com.jalberel.itracker.interfaces;

import com.jalberel.itracker.models.Vt;

public interface MapView extends BaseView {

  void loadPlayserviceInstallationPage();

  /**
   * Refreshes the info window for one Vt with the given address text.
   */
  void updateInfoWindow(Vt vt, String addressText);
}
