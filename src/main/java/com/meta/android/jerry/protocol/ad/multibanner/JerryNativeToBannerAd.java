package com.meta.android.jerry.protocol.ad.multibanner;

import com.meta.android.jerry.protocol.ad.AdInfo;
import com.meta.android.jerry.protocol.ad.BaseAd;
import com.meta.android.jerry.protocol.ad.IMultiBannerAd;

/**
 * A native ad of one provider drawn as a banner. The provider's wrapper loads and shows it through its SDK.
 */
public abstract class JerryNativeToBannerAd extends BaseAd implements IMultiBannerAd {
    public JerryNativeToBannerAd(AdInfo adInfo) {
        super(adInfo);
    }
}
