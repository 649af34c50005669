/*
 * Adds splash outcomes to the common screen contract: clear the session, open login, open home
 * with the Vt list, or show an error.
 */
package com.jalberel.itracker.interfaces;

import com.jalberel.itracker.models.Vt;

import java.util.List;

public interface SplashView extends BaseView {

  void removeSession();

  void showLoginScreen();

  void showHomeScreen(List<Vt> vtsList);

  void onError(String errorMessage);
}
