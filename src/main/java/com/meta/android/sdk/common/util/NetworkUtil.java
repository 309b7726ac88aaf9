package com.meta.android.sdk.common.util;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

public final class NetworkUtil {
    private NetworkUtil() {
    }

    /** "wifi", "mobile", "none", or the network's type name. */
    public static String getNetworkStateStr(Application app) {
        if (app == null) {
            return "none";
        }
        ConnectivityManager manager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return "none";
        }
        switch (info.getType()) {
            case ConnectivityManager.TYPE_WIFI:
                return "wifi";
            case ConnectivityManager.TYPE_MOBILE:
                return "mobile";
            default:
                return info.getTypeName();
        }
    }

    private static TelephonyManager telephony(Application app) {
        return app == null ? null : (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
    }

    /** The operator's MCC+MNC, or "". */
    public static String getTelOperator(Application app) {
        TelephonyManager manager = telephony(app);
        return manager == null ? "" : StringUtil.handleNullToEmptyString(manager.getNetworkOperator());
    }

    public static String getTelOperatorName(Application app) {
        TelephonyManager manager = telephony(app);
        return manager == null ? "" : StringUtil.handleNullToEmptyString(manager.getNetworkOperatorName());
    }
}
