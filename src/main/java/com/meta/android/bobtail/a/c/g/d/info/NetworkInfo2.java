package com.meta.android.bobtail.a.c.g.d.info;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.meta.android.bobtail.manager.core.AdSdkConfigHolder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The device's network in an ad request or report: its type ("wifi", "mobile" or "none").
 */
public class NetworkInfo2 {
    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("networkType", networkType(AdSdkConfigHolder.getInstance().getContext()));
        } catch (JSONException ignored) {
            // keys are plain strings
        }
        return json;
    }

    static String networkType(Context context) {
        if (context == null) {
            return "none";
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return "none";
        }
        return info.getType() == ConnectivityManager.TYPE_WIFI ? "wifi" : "mobile";
    }
}
