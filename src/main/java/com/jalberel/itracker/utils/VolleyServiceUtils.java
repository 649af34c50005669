package com.jalberel.itracker.utils;

import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.HashMap;
import java.util.Map;

/**
 * Plain GET requests through one shared Volley queue. Replies are delivered on the main thread.
 */
public class VolleyServiceUtils {

    private static RequestQueue requestQueue;
    private static Context queueContext;

    /**
     * The queue is created on first use, and again only when the application object changes.
     */
    private static synchronized RequestQueue getRequestQueue(Context context) {
        Context appContext = context.getApplicationContext();
        if (requestQueue == null || queueContext != appContext) {
            if (requestQueue != null)
                requestQueue.stop();
            requestQueue = Volley.newRequestQueue(appContext);
            queueContext = appContext;
        }
        return requestQueue;
    }

    /**
     * Fetches a reverse-geocoding reply (Nominatim asks every client to name itself in the
     * User-Agent header). Nothing is sent when the context is gone.
     */
    public static void getOpenStreetMapLocationName(Context context, String url, final VolleyCallback callback) {
        if (context == null)
            return;
        final String userAgent = "iTracker Android (" + context.getPackageName() + ")";

        StringRequest request = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                if (callback != null)
                    callback.onResponse(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (callback != null)
                    callback.onError();
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>();
                headers.put("User-Agent", userAgent);
                return headers;
            }
        };
        getRequestQueue(context).add(request);
    }

    public interface VolleyCallback {
        void onResponse(String response);

        void onError();
    }
}
