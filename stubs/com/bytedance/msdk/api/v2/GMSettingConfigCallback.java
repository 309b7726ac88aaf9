package com.bytedance.msdk.api.v2;

/** Stand-in for the GroMore mediation SDK's callback when its config is ready. */
public interface GMSettingConfigCallback {
    void configLoad();
}
