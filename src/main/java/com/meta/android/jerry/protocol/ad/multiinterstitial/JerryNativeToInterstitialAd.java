package com.meta.android.jerry.protocol.ad.multiinterstitial;

import com.meta.android.jerry.protocol.ad.AdInfo;
import com.meta.android.jerry.protocol.ad.BaseAd;
import com.meta.android.jerry.protocol.ad.IMultiInterstitialAd;

/**
 * A native ad of one provider drawn as an interstitial. The provider's wrapper loads and shows it through its SDK.
 */
public abstract class JerryNativeToInterstitialAd extends BaseAd implements IMultiInterstitialAd {
    public JerryNativeToInterstitialAd(AdInfo adInfo) {
        super(adInfo);
    }
}
