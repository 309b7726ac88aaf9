package com.meta.android.bobtail.ads.api.ad;

import android.app.Activity;

import com.meta.android.bobtail.ads.api.base.IBaseAdInfo;
import com.meta.android.bobtail.ads.api.listener.IAdInteractionListener;
import com.meta.android.bobtail.ads.api.param.AdVideoPlayParam;

public interface IRewardVideoAd extends IBaseAdInfo<IAdInteractionListener.IVideoAdInteractionListener.IRewardVideoInteractionListener> {
    void showAd(Activity activity, AdVideoPlayParam params);

    interface RewardVideoListener extends IBaseAdInfo.AdLoadListener {
    }
}
