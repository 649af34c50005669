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
   * isRealTimeData tells the screen whether the crumbs are live data, since both cases share this
   * method.
   */
  void loadHistoryView(List<LastCrumb> crumbs, boolean isRealTimeData);

  void showAboutPage();

  void showSettingsPage();

  void showReportGenerationOption();

  void onReceiveNotificationCount(int count);

  /**
   * The range is passed as four separate date and time strings, not as a parsed period.
   */
  void showDistanceReport(DistanceReport distanceReport, String vehicleNumber, String fromDate,
      String toDate, String fromTime, String toTime);

  void showHaltReport(HaltReportData haltReportData, String vehicleNumber, String fromDate,
      String toDate, String fromTime, String toTime);

  void addLocalReferenceForFCMToken(String token);

  void showPrivacyPolicyPage();
}
