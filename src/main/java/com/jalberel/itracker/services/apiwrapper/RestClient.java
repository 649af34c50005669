/*
 * Forwards every RestService call unchanged to another RestService given at construction, such as
 * ApiManager, so callers can work against one class whatever RestService sits behind it. It adds
 * no behaviour of its own: argument handling, threading and how the listener gets called all come
 * from the delegate.
 */
package com.jalberel.itracker.services.apiwrapper;

import okhttp3.ResponseBody;

public class RestClient implements RestService {

    /**
     * Package-private and not final, so code in this package can replace the delegate after
     * construction. A null delegate fails only on the first forwarded call, not here.
     */
    RestService restService;

    /**
     * Stores the delegate as given, without checking it.
     */
    public RestClient(RestService restService) {
        this.restService = restService;
    }

    @Override
    public void login(String username, String password, RequestListener<ResponseBody> responseListener) {
        restService.login(username, password, responseListener);
    }

    @Override
    public void getLastLocationOfVtsById(String token, String vtsId, RequestListener<ResponseBody> responseListener) {
        restService.getLastLocationOfVtsById(token, vtsId, responseListener);
    }

    @Override
    public void getLastLocationOfAllVts(String token, RequestListener<ResponseBody> responseListener) {
        restService.getLastLocationOfAllVts(token, responseListener);
    }

    @Override
    public void getHistory(String token, String vtsId, String startTime, String endTime, RequestListener<ResponseBody> responseListener) {
        restService.getHistory(token, vtsId, startTime, endTime, responseListener);
    }

    @Override
    public void getReport(String token, String vtsId, String startTime, String endTime, String reportType, RequestListener<ResponseBody> responseListener) {
        restService.getReport(token, vtsId, startTime, endTime, reportType, responseListener);
    }

    @Override
    public void registerFCM(String fcmToken, String token, RequestListener<ResponseBody> responseListener) {
        restService.registerFCM(fcmToken, token, responseListener);
    }

    @Override
    public void updateFCM(String token, String oldToken, String newToken, RequestListener<ResponseBody> responseListener) {
        restService.updateFCM(token, oldToken, newToken, responseListener);
    }

    @Override
    public void getNotificationCount(String token, RequestListener<ResponseBody> responseListener) {
        restService.getNotificationCount(token, responseListener);
    }

    @Override
    public void getNotifications(String token, String page, RequestListener<ResponseBody> responseListener) {
        restService.getNotifications(token, page, responseListener);
    }
}
