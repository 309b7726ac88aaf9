package com.meta.android.jerry.protocol.ad.multibanner;

import com.meta.android.jerry.protocol.ad.AdInfo;
import com.meta.android.jerry.protocol.ad.BaseAd;
import com.meta.android.jerry.protocol.ad.IMultiBannerAd;

/**
 * A banner of one provider. The provider's wrapper loads and shows it through its SDK.
 */
public abstract class JerryBannerAd extends BaseAd implements IMultiBannerAd {
    public JerryBannerAd(AdInfo adInfo) {
        super(adInfo);
    }
}
