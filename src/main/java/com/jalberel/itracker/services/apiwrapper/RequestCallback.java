package com.jalberel.itracker.services.apiwrapper;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Hands a Retrofit reply to a RequestListener on the main thread. Retrofit does that itself only on
 * a device; elsewhere it calls back on OkHttp's thread. A reply with a non-2xx status reaches
 * onResponseSuccess with a null body.
 */
public class RequestCallback<T> implements Callback<T> {

    private final RequestListener<T> listener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public RequestCallback(RequestListener<T> listener) {
        this.listener = listener;
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        final T body;
        if (response.isSuccessful()) {
            body = response.body();
        } else {
            body = null;
            if (response.errorBody() != null)
                response.errorBody().close();
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null)
                    listener.onResponseSuccess(body);
            }
        });
    }

    @Override
    public void onFailure(Call<T> call, final Throwable t) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null)
                    listener.onResponseFailure(t);
            }
        });
    }
}
