package com.qq.e.comm.managers;

import android.content.Context;

/** Stand-in for the GDT (Tencent ads) SDK's entry point: remembers the app id; no network. */
public class GDTAdSdk {
    private static volatile String appId;

    public static void init(Context context, String id) {
        if (context != null && id != null && !id.trim().isEmpty()) {
            appId = id;
        }
    }

    public static boolean isInited() {
        return appId != null;
    }
}
