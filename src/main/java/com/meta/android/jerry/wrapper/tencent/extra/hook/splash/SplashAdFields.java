package com.meta.android.jerry.wrapper.tencent.extra.hook.splash;

/**
 * The fields of a GDT splash's first extra data that its distribution report carries.
 */
public final class SplashAdFields {
    public static final String[] FIELDS = {"packageName", "appName", "downloadUrl"};

    private SplashAdFields() {
    }
}
