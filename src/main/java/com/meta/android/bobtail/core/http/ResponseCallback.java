package com.meta.android.bobtail.core.http;

/**
 * The answer to an asynchronous request, on the main thread.
 */
public interface ResponseCallback<T> {
    void onSuccess(T response);

    void onFailure(int code, String message);
}
