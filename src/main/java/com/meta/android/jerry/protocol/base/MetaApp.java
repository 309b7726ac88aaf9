package com.meta.android.jerry.protocol.base;

/**
 * The host app as the aggregator knows it: name (n), channel (c), package (p), version name (vn) and code (vc), user
 * id (u), device ids smid (s) and oaid (oa), test group (lg), and whether the splash is preloaded. Set at init.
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

    public static String n() {
        return name;
    }

    public static void n(String value) {
        name = value;
    }

    public static String c() {
        return channel;
    }

    public static void c(String value) {
        channel = value;
    }

    public static String p() {
        return packageName;
    }

    public static void p(String value) {
        packageName = value;
    }

    public static String vn() {
        return versionName;
    }

    public static void vn(String value) {
        versionName = value;
    }

    public static Long vc() {
        return versionCode;
    }

    public static void vc(Long value) {
        versionCode = value;
    }

    public static String u() {
        return uid;
    }

    public static void u(String value) {
        uid = value;
    }

    public static String s() {
        return smid;
    }

    public static void s(String value) {
        smid = value;
    }

    public static String oa() {
        return oaid;
    }

    public static void oa(String value) {
        oaid = value;
    }

    public static void lg(String value) {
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
