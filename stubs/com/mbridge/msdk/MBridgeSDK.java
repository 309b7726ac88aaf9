package com.mbridge.msdk;

import android.app.Activity;
import android.content.Context;

import com.mbridge.msdk.out.SDKInitStatusListener;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import standin.ads.PlaceholderAds;

/** Stand-in for the Mintegral (MBridge) ad SDK: initialises without network; its ads are placeholders. */
public class MBridgeSDK {
    public static final String KEY_APP_ID = "appId";
    public static final String KEY_APP_KEY = "appKey";

    private static volatile boolean inited;
    private static WeakReference<Activity> dialogActivityRef;

    public Map<String, String> getMBConfigurationMap(String appId, String appKey) {
        Map<String, String> map = new HashMap<>();
        map.put(KEY_APP_ID, appId);
        map.put(KEY_APP_KEY, appKey);
        return map;
    }

    public void init(Map<String, String> config, Context context, SDKInitStatusListener listener) {
        boolean ok = context != null && config != null && PlaceholderAds.validSlot(config.get(KEY_APP_ID))
                && PlaceholderAds.validSlot(config.get(KEY_APP_KEY));
        if (ok) {
            inited = true;
        }
        PlaceholderAds.post(() -> {
            if (listener == null) {
                return;
            }
            if (ok) {
                listener.onInitSuccess();
            } else {
                listener.onInitFail("appId or appKey is empty");
            }
        });
    }

    public void updateDialogWeakActivity(WeakReference<Activity> activity) {
        dialogActivityRef = activity;
    }

    public static boolean isInited() {
        return inited;
    }

    /** The activity that full-screen ads show over: the one last handed in, else the handler's own. */
    public static Activity showActivity(Context context) {
        Activity activity = dialogActivityRef == null ? null : dialogActivityRef.get();
        if (activity == null && context instanceof Activity) {
            activity = (Activity) context;
        }
        return activity;
    }
}
