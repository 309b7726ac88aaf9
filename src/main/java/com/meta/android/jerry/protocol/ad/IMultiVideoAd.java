package com.meta.android.jerry.protocol.ad;

import android.app.Activity;

import com.meta.android.jerry.protocol.ContextExtra;

import java.util.List;

public interface IMultiVideoAd {
    void showAd(Activity activity, IMultiVideoAdListener listener, ContextExtra contextExtra);

    boolean isAdReady();

    interface IMultiVideoAdListener extends IMultiAdListener {
        void onShowReward();

        void onShowSkip();
    }

    interface IMultiVideoAdLoadListener extends IMultiAdLoadListener {
        void onAdReceived(List<IMultiVideoAd> ads);
    }
}
