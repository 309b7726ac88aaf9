package com.meta.android.jerry.protocol.ad;

/**
 * The failure of a load of an ad position; each kind of ad adds its onAdReceived.
 */
public interface IMultiAdLoadListener {
    void onAdLoadFailed(int code, String message);
}
