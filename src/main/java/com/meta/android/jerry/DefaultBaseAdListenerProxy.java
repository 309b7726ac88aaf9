/*
 * Forwards the ad will-expire warning to the callback held in the shared app-state holder, doing
 * nothing when none is set; the expired event is ignored.
 */
package com.meta.android.jerry;

import ad.splash.manager.AppState;

import com.meta.android.jerry.protocol.ad.BaseAd;

public class DefaultBaseAdListenerProxy implements BaseAd.BaseAdListener {

    /**
     * 广告过期预警
     */
    @Override
    public void onAdWillExpired(BaseAd baseAd) {
        IAdWillExpiredCallback expiredCallback = AppState.AppStateHolder.instance.expiredCallback;
        if (expiredCallback != null) {
            expiredCallback.onWillExpired(baseAd);
        }
    }

    @Override
    public void onAdExpired(BaseAd baseAd) {

    }
}
