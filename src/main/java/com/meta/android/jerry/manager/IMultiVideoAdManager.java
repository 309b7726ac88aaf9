package com.meta.android.jerry.manager;

import com.meta.android.jerry.protocol.LoadConfig;
import com.meta.android.jerry.protocol.ad.IMultiVideoAd;

/**
 * The reward and full-screen videos of the aggregator, by position.
 */
public interface IMultiVideoAdManager {
    void preload(LoadConfig loadConfig);

    void load(LoadConfig loadConfig, IMultiVideoAd.IMultiVideoAdLoadListener loadListener, long timeout);
}
