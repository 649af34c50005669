/*
 * Adds the login screen's steps to the common screen contract: wiring clicks, receiving the Vt
 * list after login, and keeping the token.
 */
package com.jalberel.itracker.interfaces;

import com.jalberel.itracker.models.AuthToken;
import com.jalberel.itracker.models.Vt;

import java.util.List;

public interface LoginView extends BaseView {

  void defineClickListener();

  void onLoginSuccess(List<Vt> vtsList);

  void saveAuthTokenObject(AuthToken authToken);

  void rememberLogin();
}
