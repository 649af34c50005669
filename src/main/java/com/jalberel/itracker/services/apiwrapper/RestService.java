/*
 * Contract for the app's server calls. Each method takes its arguments and a RequestListener
 * instead of returning a result, so the raw ResponseBody or the error arrives through the
 * listener. ApiManager implements it over HTTP and RestClient implements it by delegation, so
 * either one can be passed where a RestService is expected.
 */
package com.jalberel.itracker.services.apiwrapper;

import okhttp3.ResponseBody;

public interface RestService {
    void login(String username, String password, RequestListener<ResponseBody> responseListener);

    void getLastLocationOfVtsById(String token, String vtsId, RequestListener<ResponseBody> responseListener);

    void getLastLocationOfAllVts(String token, RequestListener<ResponseBody> responseListener);

    void getHistory(String token, String vtsId, String startTime, String endTime, RequestListener<ResponseBody> responseListener);

    void getReport(String token, String vtsId, String startTime, String endTime, String reportType, RequestListener<ResponseBody> responseListener);

    void registerFCM(String fcmToken, String token, RequestListener<ResponseBody> responseListener);

    void updateFCM(String token, String oldToken, String newToken, RequestListener<ResponseBody> responseListener);

    void getNotificationCount(String token, RequestListener<ResponseBody> responseListener);

    void getNotifications(String token, String page, RequestListener<ResponseBody> responseListener);
}
