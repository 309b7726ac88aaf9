package com.meta.android.bobtail.ads;

import android.content.Context;

import com.meta.android.bobtail.ads.api.base.IAdRequestManager;
import com.meta.android.bobtail.ads.api.param.SdkConfig;

/**
 * The in-house ad SDK: initialised once, then ads are requested through its request manager.
 */
public interface IBobtailSDK {
    void init(Context context, SdkConfig sdkConfig);

    IAdRequestManager getRequestManager();

    int getVersionCode();

    String getVersionName();
}
