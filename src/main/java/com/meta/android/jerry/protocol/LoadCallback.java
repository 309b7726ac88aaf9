package com.meta.android.jerry.protocol;

/**
 * The end of one ad's load.
 */
public interface LoadCallback {
    void onLoadSuccess();

    void onLoadFail(String error);

    void onLoadTimeout();
}
