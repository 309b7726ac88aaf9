package com.meta.android.bobtail.core.http;

/**
 * The answer to an asynchronous request, on the main thread. The client calls onSuccess or
 * onFailure; the SDK's callers take the answer under either name (onSuccess or onResponse, onFailure
 * or onError), so each pair forwards to its other name.
 */
public interface ResponseCallback<T> {
    default void onSuccess(T response) {
        onResponse(response);
    }

    default void onResponse(T response) {
    }

    default void onFailure(int code, String message) {
        onError(code, message);
    }

    default void onError(int code, String message) {
    }
}
