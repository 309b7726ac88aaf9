package com.meta.android.jerry.protocol.ad;

import android.view.ViewGroup;

import com.meta.android.jerry.protocol.ContextExtra;

import java.util.List;

public interface IMultiSplashAd {
    void showAd(ViewGroup container, IMultiSplashAdListener listener, ContextExtra contextExtra);

    boolean isAdReady();

    interface IMultiSplashAdListener extends IMultiAdListener {
        void onShowSkip();
    }

    interface IMultiSplashAdLoadListener extends IMultiAdLoadListener {
        void onAdReceived(List<IMultiSplashAd> ads);
    }
}
