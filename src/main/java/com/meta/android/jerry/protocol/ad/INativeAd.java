/*
 * Declares a native ad that reports whether it is ready and renders into a ViewGroup the caller
 * supplies, with load and show listener types built on the shared multi-ad listeners.
 */
package com.meta.android.jerry.protocol.ad;

import android.view.ViewGroup;

import java.util.List;

public interface INativeAd {

    void showAd(ViewGroup container, INativeAdListener nativeAdListener);

    boolean isAdReady();

    interface INativeAdLoadListener extends IMultiAdLoadListener {

        /**
         * Load results arrive as a list, so one request can deliver several native ads.
         */
        void onAdReceived(List<INativeAd> list);
    }

    interface INativeAdListener extends IMultiAdListener {

    }
}
