package com.meta.box;

/**
 * Build constants of the release build (the Android build generates this class; here it is written
 * by hand with the fields the code reads).
 */
public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.meta.box";
    public static final String BUILD_TYPE = "release";
    public static final int VERSION_CODE = 2060100;
    public static final String VERSION_NAME = "2.6.1";
    public static final int META_VERSION_CODE = 2060100;
    public static final String META_VERSION_NAME = "2.6.1";
    public static final int REAL_APK_VERSION_CODE = 2060100;
    public static final String REAL_APK_VERSION_NAME = "2.6.1";
    public static final boolean LOG_DEBUG = false;
    public static final boolean CRASH_SHOW = false;
    public static final boolean PANDORA_RELEASE = true;
    public static final String BASE_URL = "https://api.apihost.example/";
    public static final String ANALYTICS_MONITOR = "https://push.analytics.example/";
    public static final String QQ_APP_PAY_ID = "1101234567";
    public static final String CONTROL_GAME_FORCE_UPDATE_H4X_REQ_TYPE = "game_force_update";
    public static final String CONTROL_GAME_AD_H4X_REQ_TYPE = "game_ad";
}
