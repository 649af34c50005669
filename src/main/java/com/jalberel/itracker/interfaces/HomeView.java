package com.jalberel.itracker.interfaces;

import com.jalberel.itracker.models.DistanceReport;
import com.jalberel.itracker.models.HaltReportData;
import com.jalberel.itracker.models.LastCrumb;

import java.util.List;

public interface HomeView extends BaseView {

  /**
   * Fixed tag strings for the live tracking and settings fragments; keep the values unchanged.
   */
  public static final String FRAGMENT_LIVE_TRACKING = "frag_live_tracking";
  public static final String FRAGMENT_SETTINGS = "frag_settings";

  void defineClickListener();

  void initializeView();

  void showLogin();

  void removeSession();

  /* Gets the newly assigned FCM token */
  String getNewFCMToken();

  /* Gets the previously stored FCM token */
  String getOldFCMToken();

  void loadLiveTrackingPage();

  void showHistory();

  /**
   * animate tells the screen whether to play the crumbs back as an animation or draw them as a path.
   */
  void loadHistoryView(List<LastCrumb> crumbs, boolean animate);

  void showAboutPage();

  void showSettingsPage();

  void showReportGenerationOption();

  void onReceiveNotificationCount(int count);

  /**
   * The range is passed as the start and end strings the report was asked for, not as a parsed period.
   */
  void showDistanceReport(DistanceReport distanceReport, String registrationNumber, String reportType,
      String reportGeneratedAt, String startDate, String endDate);

  void showHaltReport(HaltReportData haltReportData, String registrationNumber, String reportType,
      String reportGeneratedAt, String startDate, String endDate);

  void addLocalReferenceForFCMToken(String token);

  void showPrivacyPolicyPage();
}
