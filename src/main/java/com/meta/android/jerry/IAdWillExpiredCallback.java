package com.meta.android.jerry;

import com.meta.android.jerry.protocol.ad.BaseAd;

/**
 * Told a minute before a loaded ad expires.
 */
public interface IAdWillExpiredCallback {
    void onWillExpired(BaseAd baseAd);
}
