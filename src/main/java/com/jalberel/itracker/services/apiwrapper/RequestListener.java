package com.jalberel.itracker.services.apiwrapper;

/**
 * Receives the outcome of one asynchronous request: either the success value or the Throwable that
 * ended it.
 */
public interface RequestListener<T> {
    void onResponseSuccess(T responseBody);

    void onResponseFailure(Throwable error);
}
