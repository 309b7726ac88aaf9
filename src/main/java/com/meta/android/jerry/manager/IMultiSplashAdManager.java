package com.meta.android.jerry.manager;

import android.app.Activity;
import android.view.ViewGroup;

import com.meta.android.jerry.protocol.ContextExtra;
import com.meta.android.jerry.protocol.LoadConfig;
import com.meta.android.jerry.protocol.ad.IMultiSplashAd;

/**
 * The splash ads of the aggregator, by position.
 */
public interface IMultiSplashAdManager {
    void preload(LoadConfig loadConfig);

    boolean isAdReady(int pos);

    /** Shows the best loaded splash of the position in the view group, loading one first if none is ready. */
    void show(int pos, Activity activity, ViewGroup viewGroup, IMultiSplashAd.IMultiSplashAdListener listener,
              ContextExtra contextExtra, long timeout);
}
