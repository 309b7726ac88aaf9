package com.meta.android.jerry.protocol.base;

/**
 * The host app as the aggregator knows it: name, channel, package, version name and code, user
 * id, device ids smid and oaid, test group, and whether the splash is preloaded. Set at init.
 */
public final class MetaApp {
    private static volatile String name;
    private static volatile String channel;
    private static volatile String packageName;
    private static volatile String versionName;
    private static volatile Long versionCode;
    private static volatile String uid;
    private static volatile String smid;
    private static volatile String oaid;
    private static volatile String libraGroup;
    private static volatile boolean preSplash;

    private MetaApp() {
    }

    public static String getName() {
        return name;
    }

    public static void setName(String value) {
        name = value;
    }

    public static String getChannel() {
        return channel;
    }

    public static void setChannel(String value) {
        channel = value;
    }

    public static String getPackageName() {
        return packageName;
    }

    public static void setPackageName(String value) {
        packageName = value;
    }

    public static String getVersionName() {
        return versionName;
    }

    public static void setVersionName(String value) {
        versionName = value;
    }

    public static Long getVersionCode() {
        return versionCode;
    }

    public static void setVersionCode(Long value) {
        versionCode = value;
    }

    public static String getUid() {
        return uid;
    }

    public static void setUid(String value) {
        uid = value;
    }

    public static String getSmid() {
        return smid;
    }

    public static void setSmid(String value) {
        smid = value;
    }

    public static String getOaid() {
        return oaid;
    }

    public static void setOaid(String value) {
        oaid = value;
    }

    public static void setLibraGroup(String value) {
        libraGroup = value;
    }

    public static boolean isPreSplash() {
        return preSplash;
    }

    public static void preSplashAd(boolean value) {
        preSplash = value;
    }

    /** The app that the ads are shown in. */
    public static String getGame() {
        return packageName;
    }
}
