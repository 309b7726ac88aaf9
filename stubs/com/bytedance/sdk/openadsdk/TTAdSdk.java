package com.bytedance.sdk.openadsdk;

import android.content.Context;

import standin.ads.PlaceholderAds;

/** Stand-in for the Pangle ad SDK's entry point: initialises without network; its ads are placeholders. */
public class TTAdSdk {
    public static final int ERROR_INIT = 4000;

    private static volatile TTAdConfig config;
    private static final TTAdManager MANAGER = new TTAdManager();

    public static void init(Context context, TTAdConfig adConfig, InitCallback callback) {
        boolean ok = context != null && adConfig != null && PlaceholderAds.validSlot(adConfig.appId);
        if (ok) {
            config = adConfig;
        }
        PlaceholderAds.post(() -> {
            if (callback == null) {
                return;
            }
            if (ok) {
                callback.success();
            } else {
                callback.fail(ERROR_INIT, "appId is empty");
            }
        });
    }

    public static TTAdManager getAdManager() {
        return MANAGER;
    }

    static boolean isInited() {
        return config != null;
    }

    public interface InitCallback {
        void success();

        void fail(int code, String msg);
    }
}
