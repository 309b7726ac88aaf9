package com.meta.android.jerry.manager;

import com.meta.android.jerry.protocol.LoadConfig;
import com.meta.android.jerry.protocol.ad.IMultiBannerAd;

/**
 * The banners of the aggregator, by position.
 */
public interface IMultiBannerAdManager {
    void preload(LoadConfig loadConfig);

    void load(LoadConfig loadConfig, IMultiBannerAd.IMultiBannerAdLoadListener loadListener, long timeout);
}
