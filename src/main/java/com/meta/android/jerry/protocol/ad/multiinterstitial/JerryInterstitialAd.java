package com.meta.android.jerry.protocol.ad.multiinterstitial;

import com.meta.android.jerry.protocol.ad.AdInfo;
import com.meta.android.jerry.protocol.ad.BaseAd;
import com.meta.android.jerry.protocol.ad.IMultiInterstitialAd;

/**
 * An interstitial of one provider. The provider's wrapper loads and shows it through its SDK.
 */
public abstract class JerryInterstitialAd extends BaseAd implements IMultiInterstitialAd {
    public JerryInterstitialAd(AdInfo adInfo) {
        super(adInfo);
    }
}
