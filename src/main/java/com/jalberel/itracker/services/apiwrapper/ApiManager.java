/*
 * Builds one Retrofit client over OkHttp and exposes the server's mobile endpoints through the
 * RestService methods. The constructor assembles the HTTP stack once. Each public method then
 * takes the matching Call from the ITrackerApiService proxy and enqueues it, so the request runs
 * asynchronously and its outcome reaches the caller's RequestListener through a RequestCallback.
 * No method returns a value.
 */
package com.jalberel.itracker.services.apiwrapper;

import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class ApiManager implements RestService {

    /**
     * Retrofit proxy created once in the constructor and shared by every request method.
     */
    private final ITrackerApiService iTrackerApiService;

    public ApiManager(String baseUrl) {

        // Only request and response lines are logged, no bodies, which carry the session token.
        // Credentials and tokens travel as query parameters, so they are masked before logging
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(
                message -> System.out.println(message.replaceAll("((?:password|token)=)[^&\\s]*", "$1***"))
        );
        loggingInterceptor.level(HttpLoggingInterceptor.Level.BASIC);

        SSLContext sslContext = null;
        try {
            sslContext = SSLContext.getInstance("TLS");
            // null trust managers: the platform's default certificate validation is used
            sslContext.init(null, null, new SecureRandom());
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (KeyManagementException e) {
            e.printStackTrace();
        }

        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        // The socket factory from this TLS context is the one the client uses for HTTPS
        // connections.
        clientBuilder.setSslSocketFactoryOrNull$okhttp(sslContext.getSocketFactory());

        // Connect and read each time out after 60 seconds, so a stalled connection or response
        // ends the call after a minute instead of waiting indefinitely.
        clientBuilder.connectTimeout(60, TimeUnit.SECONDS);
        clientBuilder.readTimeout(60, TimeUnit.SECONDS);
        // Rewrites each outgoing URL before it is sent. When a query value already held an encoded
        // plus or colon, its percent sign is encoded a second time, giving %252B or %253A, and
        // these replacements turn those back into a literal + and :. For example, a value
        // containing a%2Bb goes out as a%252Bb and is restored to a+b. The rebuilt Request carries
        // only the URL, so it is a GET with no headers, which matches every endpoint declared in
        // ITrackerApiService.
        clientBuilder.addInterceptor(chain -> {
            Request request = chain.request();
            String url = request.url().toString().replace("%252B", "+");
            url = url.replace("%253A", ":");
            Request newRequest = new Request.Builder().url(url).build();
            return chain.proceed(newRequest);
        });
        // The logging interceptor is added as a network interceptor, so it runs after the rewrite
        // above and logs the URL as it is actually sent.
        OkHttpClient client = clientBuilder.addNetworkInterceptor(loggingInterceptor).build();

        // Every declared call returns a raw ResponseBody, so callers receive the unparsed body and
        // read it themselves.
        iTrackerApiService = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(ScalarsConverterFactory.create())
                .build()
                .create(ITrackerApiService.class);
    }

    @Override
    public void login(String username, String password, RequestListener<ResponseBody> responseListener) {
        iTrackerApiService.login(username, password).enqueue(new RequestCallback<>(responseListener));
    }

    @Override
    public void getLastLocationOfVtsById(String token, String vtsId, RequestListener<ResponseBody> responseListener) {
        // Uses the same endpoint as getLastLocationOfAllVts, with an extra vts_id query parameter.
        iTrackerApiService.getLastLocationOfVtsById(token, vtsId).enqueue(new RequestCallback<>(responseListener));
    }

    @Override
    public void getLastLocationOfAllVts(String token, RequestListener<ResponseBody> responseListener) {
        iTrackerApiService.getLastLocationOfAllVts(token).enqueue(new RequestCallback<>(responseListener));
    }

    @Override
    public void getHistory(String token, String vtsId, String startTime, String endTime, RequestListener<ResponseBody> responseListener) {
        iTrackerApiService.getHistory(token, vtsId, startTime, endTime).enqueue(new RequestCallback<>(responseListener));
    }

    @Override
    public void getReport(String token, String vtsId, String startTime, String endTime, String reportType, RequestListener<ResponseBody> responseListener) {
        iTrackerApiService.getReport(token, vtsId, startTime, endTime, reportType).enqueue(new RequestCallback<>(responseListener));
    }

    @Override
    public void registerFCM(String fcmToken, String token, RequestListener<ResponseBody> responseListener) {
        iTrackerApiService.registerFCM(fcmToken, token).enqueue(new RequestCallback<>(responseListener));
    }

    @Override
    public void updateFCM(String token, String oldToken, String newToken, RequestListener<ResponseBody> responseListener) {
        iTrackerApiService.updateFCM(token, oldToken, newToken).enqueue(new RequestCallback<>(responseListener));
    }

    @Override
    public void getNotificationCount(String token, RequestListener<ResponseBody> responseListener) {
        iTrackerApiService.getNotificationCount(token).enqueue(new RequestCallback<>(responseListener));
    }

    @Override
    public void getNotifications(String token, String page, RequestListener<ResponseBody> responseListener) {
        iTrackerApiService.getNotifications(token, page).enqueue(new RequestCallback<>(responseListener));
    }
}
