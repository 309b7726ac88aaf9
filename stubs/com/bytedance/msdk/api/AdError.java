package com.bytedance.msdk.api;

/** Stand-in for the GroMore mediation SDK's error. */
public class AdError {
    public static final int ERROR_CODE_CONFIG_ERROR = 40001;
    public static final int ERROR_CODE_NO_AD = 20005;
    public static final int ERROR_CODE_NOT_READY = 40031;

    public final int code;
    public final String message;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
