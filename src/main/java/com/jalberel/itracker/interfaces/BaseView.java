/*
 * Declares what every screen offers its logic layer: the stored auth token, string resources,
 * progress dialogs, alerts, toasts, log lines and a connectivity check.
 */
package com.jalberel.itracker.interfaces;

import android.content.DialogInterface;

import com.jalberel.itracker.models.AuthToken;
import com.jalberel.itracker.utils.AppUtils;

public interface BaseView {

  AuthToken getToken();

  String getResourceString(int resId);

  void showProgressDialog(String message);

  void hideProgressDialog();

  void showAlertMessage(String message);

  void showAlertWithAction(String title, String message, String positiveText, String negativeText,
      AlertViewAction action);

  /**
   * Returns nothing, so the connectivity answer reaches the caller only through the given
   * listener.
   */
  void isInternetAvailable(AppUtils.InternetConnectionListener connectionListener);

  void printLog(LogType logType, String message);

  void showToast(String message);

  enum LogType {
    Verbose, Debug, Error, Info, Warning
  }

  /**
   * Only the positive button's callback receives the dialog; the negative one gets no arguments.
   */
  interface AlertViewAction {
    void onPositiveBtnClicked(DialogInterface dialog);

    void onNegativeBtnClicked();
  }
}
