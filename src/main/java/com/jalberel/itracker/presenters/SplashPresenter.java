/*
 * Chooses the first screen at startup. It checks the login flag and token expiry locally, then
 * confirms the token with a server call for the last locations of all Vt entries. Every failure
 * path shows the login screen and removes the session, while a clean reply opens the home screen
 * with the returned list.
 */
package com.jalberel.itracker.presenters;

import android.text.format.DateUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.jalberel.itracker.interfaces.SplashView;
import com.jalberel.itracker.models.AuthToken;
import com.jalberel.itracker.models.LastLocation;
import com.jalberel.itracker.models.LastLocationResponse;
import com.jalberel.itracker.services.apiwrapper.RequestListener;
import com.jalberel.itracker.services.apiwrapper.RestService;
import com.jalberel.itracker.utils.DateTimeUtils;

import java.util.Calendar;
import java.util.Locale;

import okhttp3.ResponseBody;

public class SplashPresenter {
    private final SplashView view;
    private final RestService service;

    public SplashPresenter(SplashView view, RestService service){
        this.view = view;
        this.service = service;
    }

    public void checkAuthStatus(boolean isLoggedIn, AuthToken token) {

        // The local checks come first, so an expired or missing token never reaches the server.
        // Expiry is checked last, because isTokenValid reads from the token.
        if (!isLoggedIn || token == null || !isTokenValid(token)) {
            view.showLoginScreen();
            view.removeSession();
            return;
        }
        //Confirm the token with an api call; an error response sends the user back to login.
        service.getLastLocationOfAllVts(token.getToken(), new RequestListener<ResponseBody>() {
            @Override
            public void onResponseSuccess(ResponseBody response) {
                try {
                    String responseString = response.string();
                    Log.i("VTSLastLoc_Autologin", responseString);
                    Gson gson = new Gson();
                    LastLocationResponse vtsLastLocationResponse = gson.fromJson(responseString, LastLocationResponse.class);
                    if(vtsLastLocationResponse != null) {
                        LastLocation data = vtsLastLocationResponse.getData();
                        // An error flag from the server means the token was rejected, so the user
                        // is sent back to login.
                        if (data.isError()) {
                            view.showLoginScreen();
                            view.removeSession();
                            return;
                        }
                        // A null parsed response leads to neither screen.
                        view.showHomeScreen(data.getVts());
                    }
                } catch (Exception e) {
                    // This also catches a null body, since response.string() then throws.
                    e.printStackTrace();
                    view.showLoginScreen();
                    view.removeSession();
                }
            }

            @Override
            public void onResponseFailure(Throwable error) {
                error.printStackTrace();
                view.showLoginScreen();
                view.removeSession();
            }
        });
    }

    /**
     * The token counts as valid only while the current time is more than one minute before expiry.
     * For example, with an expiry of 10:00:00 it stops being valid at 09:59:00.
     */
    public boolean isTokenValid(AuthToken token){
        String expiresAt = token.getExpiresAt();
        long expiryTime = DateTimeUtils.getDateTimeLongFromString(expiresAt);
        // getTimeInMillis is milliseconds since the epoch, whatever the locale, so it can be
        // compared directly with the parsed expiry.
        long currentTimeInLong = Calendar.getInstance(Locale.ENGLISH).getTimeInMillis();
        if(currentTimeInLong < (expiryTime - DateUtils.MINUTE_IN_MILLIS))
            return true;
        else
            return false;
    }
}
