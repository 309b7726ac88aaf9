package com.meta.android.jerry.protocol.ad;

import android.view.ViewGroup;

import com.meta.android.jerry.protocol.ContextExtra;

import java.util.List;
import java.util.Map;

public interface IMultiBannerAd {
    void showAd(ViewGroup container, IMultiBannerAdListener listener, ContextExtra contextExtra);

    boolean isAdReady();

    interface IMultiBannerAdListener extends IMultiAdListener {
        /** A refreshed banner is shown in place of the last. */
        void onRefreshShow(Map<String, String> adEventInfo);
    }

    interface IMultiBannerAdLoadListener extends IMultiAdLoadListener {
        void onAdReceived(List<IMultiBannerAd> ads);
    }
}
