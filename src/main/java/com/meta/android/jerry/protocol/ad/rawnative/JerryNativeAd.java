package com.meta.android.jerry.protocol.ad.rawnative;

import com.meta.android.jerry.protocol.ad.AdInfo;
import com.meta.android.jerry.protocol.ad.BaseAd;
import com.meta.android.jerry.protocol.ad.INativeAd;

/**
 * A native ad of one provider. The provider's wrapper loads and shows it through its SDK.
 */
public abstract class JerryNativeAd extends BaseAd implements INativeAd {
    public JerryNativeAd(AdInfo adInfo) {
        super(adInfo);
    }
}
