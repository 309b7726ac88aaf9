package com.meta.android.jerry.protocol.ad.multivideo;

import com.meta.android.jerry.protocol.ad.AdInfo;
import com.meta.android.jerry.protocol.ad.BaseAd;
import com.meta.android.jerry.protocol.ad.IMultiVideoAd;

/**
 * A reward or full-screen video of one provider. The provider's wrapper loads and shows it through its SDK.
 */
public abstract class JerryVideoAd extends BaseAd implements IMultiVideoAd {
    public JerryVideoAd(AdInfo adInfo) {
        super(adInfo);
    }
}
