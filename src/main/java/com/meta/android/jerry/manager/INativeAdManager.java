package com.meta.android.jerry.manager;

import com.meta.android.jerry.protocol.LoadConfig;
import com.meta.android.jerry.protocol.ad.INativeAd;

/**
 * The native ads of the aggregator, by position.
 */
public interface INativeAdManager {
    void preload(LoadConfig loadConfig);

    void load(LoadConfig loadConfig, INativeAd.INativeAdLoadListener loadListener);
}
