package com.meta.android.bobtail.manager.bean;

import org.json.JSONObject;

/**
 * The remote settings of the splash: the standard layout or the full-screen one.
 */
public class SplashAdConfigBean {
    private boolean standard = true;

    public SplashAdConfigBean fromJson(JSONObject json) {
        if (json != null) {
            standard = json.optBoolean("standard", standard);
        }
        return this;
    }

    public boolean isStandard() {
        return standard;
    }
}
