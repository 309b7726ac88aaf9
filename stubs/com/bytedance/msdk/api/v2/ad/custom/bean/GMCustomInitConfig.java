package com.bytedance.msdk.api.v2.ad.custom.bean;

/** Stand-in for the GroMore mediation SDK's init settings of a custom network: its app id. */
public class GMCustomInitConfig {
    private final String appId;

    public GMCustomInitConfig(String appId) {
        this.appId = appId;
    }

    public String getAppId() {
        return appId;
    }
}
