package com.meta.android.bobtail.ads.api.ad;

import android.view.View;

import com.meta.android.bobtail.ads.api.base.IBaseAdInfo;
import com.meta.android.bobtail.ads.api.listener.IAdInteractionListener;

public interface IBannerAd extends IBaseAdInfo<IAdInteractionListener.IBannerAdInteractionListener> {
    View getBannerView();

    /** The package of the game the banner is shown in. */
    void setPackageName(String packageName);

    /** Reloads the banner every interval seconds. */
    void setRefresh(int interval);

    interface BannerLoadAdListener extends IBaseAdInfo.AdLoadListener {
    }
}
