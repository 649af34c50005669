/*
 * Retrofit declaration of the server's mobile API. Every endpoint is a GET whose arguments travel
 * only as query parameters, and every call yields the raw ResponseBody for the caller to
 * interpret. Paths begin with "/", so Retrofit resolves them from the host root and drops any path
 * given in the base URL.
 */
package com.jalberel.itracker.services.apiwrapper;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ITrackerApiService {

    @GET("/api/mobile/login")
    Call<ResponseBody> login(
            @Query("username") String username,
            @Query("password") String password
    );

    @GET("/api/mobile/last_location")
    Call<ResponseBody> getLastLocationOfVtsById(
            @Query("token") String token,
            @Query("vts_id") String vtsId
    );

    @GET("/api/mobile/last_location")
    Call<ResponseBody> getLastLocationOfAllVts(
            @Query("token") String token
    );

    /**
     * start and end go out exactly as the caller formats them, except that ApiManager's
     * interceptor rewrites double-encoded plus and colon characters.
     */
    @GET("/api/mobile/history")
    Call<ResponseBody> getHistory(
            @Query("token") String token,
            @Query("vts_id") String vtsId,
            @Query("start") String start,
            @Query("end") String end
    );

    @GET("/api/mobile/get_report")
    Call<ResponseBody> getReport(
            @Query("token") String token,
            @Query("vts_id") String vtsId,
            @Query("start") String start,
            @Query("end") String end,
            @Query("report_type") String reportType
    );

    @GET("/api/mobile/register_fcm")
    Call<ResponseBody> registerFCM(
            @Query("fcm_token") String fcmToken,
            @Query("token") String token
    );

    @GET("/api/mobile/update_fcm")
    Call<ResponseBody> updateFCM(
            @Query("token") String token,
            @Query("old_token") String oldToken,
            @Query("new_token") String newToken
    );

    @GET("/api/mobile/get_notification_count")
    Call<ResponseBody> getNotificationCount(
            @Query("token") String token
    );

    @GET("/api/mobile/get_notifications")
    Call<ResponseBody> getNotifications(
            @Query("token") String token,
            @Query("page") String page
    );
}
