package com.meta.android.jerry.protocol.ad;

import com.meta.android.jerry.protocol.ContextExtra;

import java.util.List;

public interface IMultiInterstitialAd {
    void showAd(IMultiInterstitialAdListener listener, ContextExtra contextExtra);

    boolean isAdReady();

    interface IMultiInterstitialAdListener extends IMultiAdListener {
    }

    interface IMultiInterstitialAdLoadListener extends IMultiAdLoadListener {
        void onAdReceived(List<IMultiInterstitialAd> ads);
    }
}
