package com.meta.android.jerry.manager;

import com.meta.android.jerry.protocol.LoadConfig;
import com.meta.android.jerry.protocol.ad.IMultiInterstitialAd;

/**
 * The interstitials of the aggregator, by position.
 */
public interface IMultiInterstitialAdManager {
    void preload(LoadConfig loadConfig);

    void load(LoadConfig loadConfig, IMultiInterstitialAd.IMultiInterstitialAdLoadListener loadListener, long timeout);
}
