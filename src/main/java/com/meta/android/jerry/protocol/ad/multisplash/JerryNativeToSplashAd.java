package com.meta.android.jerry.protocol.ad.multisplash;

import com.meta.android.jerry.protocol.ad.AdInfo;
import com.meta.android.jerry.protocol.ad.BaseAd;
import com.meta.android.jerry.protocol.ad.IMultiSplashAd;

/**
 * A native ad of one provider drawn as a splash. The provider's wrapper loads and shows it through its SDK.
 */
public abstract class JerryNativeToSplashAd extends BaseAd implements IMultiSplashAd {
    public JerryNativeToSplashAd(AdInfo adInfo) {
        super(adInfo);
    }
}
