package com.meta.android.jerry.protocol.ad;

import android.content.Context;

import com.meta.android.jerry.protocol.LoadCallback;

/**
 * An ad that loads itself from its provider's SDK.
 */
public interface ILoadAd {
    void loadAd(Context context, LoadCallback loadCallback, AdEventListener adEventListener);

    boolean isAdReady();
}
