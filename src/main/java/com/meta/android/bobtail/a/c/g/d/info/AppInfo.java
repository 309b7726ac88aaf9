package com.meta.android.bobtail.a.c.g.d.info;

import com.meta.android.bobtail.manager.core.AdSdkConfigHolder;
import com.meta.android.bobtail.util.PackageUtil2;
import com.meta.android.bobtail.util.SdkVersion;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The host app in an ad request or report: app id, package, name, version, channel and the SDK's version.
 */
public class AppInfo {
    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("appId", AdSdkConfigHolder.getInstance().getAppId());
            json.put("packageName", PackageUtil2.getAppPackage());
            json.put("appName", PackageUtil2.getAppName());
            json.put("versionName", PackageUtil2.getVersionName());
            json.put("versionCode", PackageUtil2.getVersionCode());
            json.put("channel", PackageUtil2.getChannel());
            json.put("sdkVersionName", SdkVersion.getVersionName());
            json.put("sdkVersionCode", SdkVersion.getVersionCode());
        } catch (JSONException ignored) {
            // keys are plain strings
        }
        return json;
    }
}
