package com.bytedance.msdk.api.v2;

/** Stand-in for the GroMore mediation SDK's privacy settings, which the app overrides. */
public abstract class GMPrivacyConfig {
    public boolean isCanUsePhoneState() {
        return false;
    }

    public String getMacAddress() {
        return null;
    }
}
