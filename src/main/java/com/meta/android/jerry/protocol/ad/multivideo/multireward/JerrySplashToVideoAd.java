package com.meta.android.jerry.protocol.ad.multivideo.multireward;

import com.meta.android.jerry.protocol.ad.AdInfo;
import com.meta.android.jerry.protocol.ad.BaseAd;
import com.meta.android.jerry.protocol.ad.IMultiVideoAd;

/**
 * A splash of one provider played as a reward video. The provider's wrapper loads and shows it through its SDK.
 */
public abstract class JerrySplashToVideoAd extends BaseAd implements IMultiVideoAd {
    public JerrySplashToVideoAd(AdInfo adInfo) {
        super(adInfo);
    }
}
