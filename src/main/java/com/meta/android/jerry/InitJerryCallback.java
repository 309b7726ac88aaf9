package com.meta.android.jerry;

/**
 * The end of the aggregator's initialisation.
 */
public interface InitJerryCallback {
    void onInitSuccess();

    void onInitFailed(int code, String message);
}
