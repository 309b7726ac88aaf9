package com.meta.android.jerry.wrapper.tencent.extra.hook.splash;

/**
 * The fields of a GDT splash controller's data that its distribution report carries.
 */
public final class SplashDataFields {
    public static final String[] FIELDS = {"posId", "requestId", "expireTime"};

    private SplashDataFields() {
    }
}
