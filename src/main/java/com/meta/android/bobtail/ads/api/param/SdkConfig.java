package com.meta.android.bobtail.ads.api.param;

/**
 * The settings of the in-house ad SDK: the app id and channel, the app's version and the device ids.
 */
public class SdkConfig {
    private final String appId;
    private final String appChannel;
    private final String appVersionName;
    private final Long appVersionCode;
    private final String smid;
    private final String oaid;
    private final boolean showNotification;
    private final boolean debugMode;

    private SdkConfig(Builder builder) {
        appId = builder.appId;
        appChannel = builder.appChannel;
        appVersionName = builder.appVersionName;
        appVersionCode = builder.appVersionCode;
        smid = builder.smid;
        oaid = builder.oaid;
        showNotification = builder.showNotification;
        debugMode = builder.debugMode;
    }

    public String getAppId() {
        return appId;
    }

    public String getAppChannel() {
        return appChannel;
    }

    public String getAppVersionName() {
        return appVersionName;
    }

    public Long getAppVersionCode() {
        return appVersionCode;
    }

    public String getSmid() {
        return smid;
    }

    public String getOaid() {
        return oaid;
    }

    public boolean isShowNotification() {
        return showNotification;
    }

    public boolean isDebugMode() {
        return debugMode;
    }

    public static class Builder {
        private final String appId;
        private final String appChannel;
        private String appVersionName;
        private Long appVersionCode;
        private String smid;
        private String oaid;
        private boolean showNotification;
        private boolean debugMode;

        public Builder(String appId, String appChannel) {
            this.appId = appId;
            this.appChannel = appChannel;
        }

        public Builder setAppVersionName(String appVersionName) {
            this.appVersionName = appVersionName;
            return this;
        }

        public Builder setAppVersionCode(Long appVersionCode) {
            this.appVersionCode = appVersionCode;
            return this;
        }

        public Builder setSmid(String smid) {
            this.smid = smid;
            return this;
        }

        public Builder setOaid(String oaid) {
            this.oaid = oaid;
            return this;
        }

        public Builder showNotification(boolean show) {
            showNotification = show;
            return this;
        }

        public SdkConfig build() {
            return new SdkConfig(this);
        }
    }
}
