package com.meta.android.jerry.protocol.ad.multisplash;

import com.meta.android.jerry.protocol.ad.AdInfo;
import com.meta.android.jerry.protocol.ad.BaseAd;
import com.meta.android.jerry.protocol.ad.IMultiSplashAd;

/**
 * A splash of one provider. The provider's wrapper loads and shows it through its SDK.
 */
public abstract class JerrySplashAd extends BaseAd implements IMultiSplashAd {
    public JerrySplashAd(AdInfo adInfo) {
        super(adInfo);
    }
}
