/*
 * Holds the SDK's app identity, device identifiers and feature switches, built once through the
 * nested Builder. Callers fill the Builder's public fields or chain its setters, then call
 * build(), which copies every field into the config. The only rule enforced is in build(): when
 * the will-expire switch is off, the will-expire callback is dropped, so the config's callback is
 * null unless the switch was on. All fields except the callback are final, so the built config
 * changes only if someone reassigns that callback.
 */
package com.meta.android.jerry;

public final class SdkConfig {

    public final boolean debugMode;

    public final boolean showNotification;

    public final String appName;

    public final String appVersionName;

    /**
     * Boxed Long, so it is null when the builder never set it, and unboxing it then throws.
     */
    public final Long appVersionCode;

    public final String appPackage;

    public final String appChannel;

    public final String smid;

    public final String appUid;

    public final String oaid;

    public final boolean preloadSplashAd;

    /**
     * 广告过期预警回调开关
     */
    public final boolean openAdWillExpiredShow;

    /**
     * 广告过期预警回调
     */
    public IAdWillExpiredCallback willExpiredCallback;


    /**
     * Copies each builder field once, so later builder changes do not reach this config; the
     * callback reference itself is shared, not copied.
     */
    private SdkConfig(Builder builder) {
        appName = builder.appName;
        appChannel = builder.appChannel;
        appPackage = builder.appPackage;
        appVersionName = builder.appVersionName;
        appVersionCode = builder.appVersionCode;
        debugMode = builder.debugMode;
        showNotification = builder.showNotification;
        appUid = builder.appUid;
        smid = builder.smid;
        oaid = builder.oaid;
        // The switch is read from the builder's openAdWillExpiredNotify and stored under a
        // different name here.
        openAdWillExpiredShow = builder.openAdWillExpiredNotify;
        willExpiredCallback = builder.willExpiredCallback;
        preloadSplashAd = builder.preloadSplashAd;
    }

    public String getAppChannel() {
        return appChannel;
    }

    public String getAppName() {
        return appName;
    }

    public String getAppPackage() {
        return appPackage;
    }

    public String getAppUid() {
        return appUid;
    }

    public Long getAppVersionCode() {
        return appVersionCode;
    }

    public String getAppVersionName() {
        return appVersionName;
    }

    public String getOaid() {
        return oaid;
    }

    public String getSmid() {
        return smid;
    }

    /**
     * Null when the switch was off at build time or no callback was set.
     */
    public IAdWillExpiredCallback getWillExpiredCallback() {
        return willExpiredCallback;
    }

    public boolean isDebugMode() {
        return debugMode;
    }

    public boolean isOpenAdWillExpiredShow() {
        return openAdWillExpiredShow;
    }

    public boolean isPreloadSplashAd() {
        return preloadSplashAd;
    }

    public boolean isShowNotification() {
        return showNotification;
    }

    /**
     * Every field starts at false or null, and each setter returns this so calls can be chained
     * before build().
     */
    public static class Builder {
        public boolean debugMode;

        public boolean showNotification;

        public String appName;

        public String appVersionName;

        public Long appVersionCode;

        public String appPackage;

        public String appChannel;

        public String smid;

        public String appUid;

        public String oaid;

        /**
         * 是否开启广告过期预警
         */
        public boolean openAdWillExpiredNotify;

        /**
         * 广告过期预警回调
         */
        public IAdWillExpiredCallback willExpiredCallback;


        /**
         * 是否预启动展示开屏广告
         */
        public boolean preloadSplashAd;


        public Builder() {
        }


        public Builder setSmid(String smid) {
            this.smid = smid;
            return this;
        }

        public Builder setOaid(String oaid) {
            this.oaid = oaid;
            return this;
        }


        public Builder setOpenAdWillExpiredNotify(boolean openAdWillExpiredNotify) {
            this.openAdWillExpiredNotify = openAdWillExpiredNotify;
            return this;
        }

        public Builder setWillExpiredCallback(IAdWillExpiredCallback willExpiredCallback) {
            this.willExpiredCallback = willExpiredCallback;
            return this;
        }

        public Builder setPreloadSplashAd(boolean preloadSplashAd) {
            this.preloadSplashAd = preloadSplashAd;
            return this;
        }

        public Builder setAppVersionCode(Long appVersionCode) {
            this.appVersionCode = appVersionCode;
            return this;
        }

        public Builder setAppVersionName(String appVersionName) {
            this.appVersionName = appVersionName;
            return this;
        }

        public Builder setAppChannel(String appChannel) {
            this.appChannel = appChannel;
            return this;
        }

        public Builder setAppPackage(String appPackage) {
            this.appPackage = appPackage;
            return this;
        }

        public Builder setAppName(String appName) {
            this.appName = appName;
            return this;
        }

        public Builder setAppUid(String appUid) {
            this.appUid = appUid;
            return this;
        }


        public Builder setDebugMode(boolean debugMode) {
            this.debugMode = debugMode;
            return this;
        }


        public Builder setShowNotification(boolean showNotification) {
            this.showNotification = showNotification;
            return this;
        }

        public SdkConfig build() {
            // This clears the builder's own field, not just the config's. Example: build() with
            // the switch off, then setOpenAdWillExpiredNotify(true) and build() again, gives a
            // null callback unless setWillExpiredCallback is called again.
            if (!openAdWillExpiredNotify) {
                //不开启广告预警回调
                willExpiredCallback = null;
            }
            return new SdkConfig(this);
        }
    }
}
