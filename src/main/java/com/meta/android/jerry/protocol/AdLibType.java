/*
 * Defines the ad-library kinds as int codes 0 to 4 (splash, video, native, interstitial, banner),
 * each with a matching string label below it.
 */
package com.meta.android.jerry.protocol;

public final class AdLibType {

    /**
     * The int codes run without gaps from 0, and each one has a string twin with the same suffix,
     * so adding a kind means adding to both lists.
     */
    public final static int MULTI_AD_LIB_TYPE_SPLASH = 0;
    public final static int MULTI_AD_LIB_TYPE_VIDEO = 1;
    public final static int MULTI_AD_LIB_TYPE_NATIVE = 2;
    public final static int MULTI_AD_LIB_TYPE_INTERSTITIAL = 3;
    public final static int MULTI_AD_LIB_TYPE_BANNER = 4;

    public final static String MULTI_AD_LIB_TYPE_SPLASH_STR = "MULTI_SPLASH_LIB";
    public final static String MULTI_AD_LIB_TYPE_VIDEO_STR = "MULTI_VIDEO_LIB";
    public final static String MULTI_AD_LIB_TYPE_NATIVE_STR = "MULTI_NATIVE_LIB";
    public final static String MULTI_AD_LIB_TYPE_INTERSTITIAL_STR = "MULTI_INTERSTITIAL_LIB";
    public final static String MULTI_AD_LIB_TYPE_BANNER_STR = "MULTI_BANNER_LIB";
}
