/*
 * Holds the SDK's numeric error codes and the message string for each, paired by constant name,
 * plus one app-store code in a separate range.
 */
package com.meta.android.jerry.protocol;

public class ErrorMsg {

    //SDK错误码
    public static final int ERROR_CODE_AD_NOT_LOAD = 10_000;
    /**
     * SDK codes run consecutively from 10_000 through 10_009. The underscores are only digit
     * separators, so 10_001 equals 10001.
     */
    public static final int ERROR_CODE_AD_NOT_READY = 10_001;
    public static final int ERROR_CODE_AD_TYPE_ERROR = 10_002;
    public static final int ERROR_CODE_AD_VIDEO_ERROR = 10_003;
    public static final int ERROR_CODE_AD_LOAD_TIMEOUT = 10_004;
    public static final int ERROR_CODE_AD_LOAD_FAIL = 10_005;
    public static final int ERROR_CODE_AD_SHOW_TIMEOUT = 10_006;
    public static final int ERROR_CODE_AD_SHOWING = 10_007;
    public static final int ERROR_CODE_AD_PARAM_ERROR = 10_008;
    public static final int ERROR_CODE_AD_RENDER_ERROR = 10_009;

    /**
     * appStore 错误码
     */
    public static final int ERROR_CODE_APP_NOT_CONFIGURED = 20001;


    /**
     * sdk 错误对应的message
     */
    public static final String AD_NOT_LOAD = "ad not load";
    /**
     * Each message matches the code constant with the ERROR_CODE_ prefix dropped, e.g.
     * AD_NOT_READY goes with ERROR_CODE_AD_NOT_READY.
     */
    public static final String AD_NOT_READY = "ad not ready";
    public static final String AD_TYPE_ERROR = "ad type error";
    public static final String AD_VIDEO_ERROR = "ad video error";
    public static final String AD_LOAD_TIMEOUT = "ad load timeout";
    public static final String AD_LOAD_FAIL = "ad load fail";
    public static final String AD_SHOW_TIMEOUT = "ad show timeout";
    /**
     * This value ends with a space, so a caller that compares messages by equality must include
     * that space.
     */
    public static final String AD_SHOWING = "ad showing ";
    public static final String AD_PARAM_ERROR = "param error";
    public static final String AD_RENDER_ERROR = "ad render error";

    /**
     * APP_STORE错误描述
     */
    public static final String APP_NOT_CONFIGURED = "app not configured";

}
