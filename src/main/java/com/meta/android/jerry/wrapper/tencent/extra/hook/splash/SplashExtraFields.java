package com.meta.android.jerry.wrapper.tencent.extra.hook.splash;

/**
 * The fields of a GDT splash's second extra data that its distribution report carries.
 */
public final class SplashExtraFields {
    public static final String[] FIELDS = {"videoUrl", "imageUrl", "landingPageUrl"};

    private SplashExtraFields() {
    }
}
