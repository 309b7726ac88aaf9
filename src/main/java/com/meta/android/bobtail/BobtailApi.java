package com.meta.android.bobtail;

import com.meta.android.bobtail.ads.IBobtailSDK;
import com.meta.android.bobtail.manager.core.SolvarioSdkImpl;

/**
 * The entry point of the in-house ad SDK.
 */
public final class BobtailApi {
    private BobtailApi() {
    }

    public static IBobtailSDK get() {
        return SolvarioSdkImpl.getInstance();
    }
}
