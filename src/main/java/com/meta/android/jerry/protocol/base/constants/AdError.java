package com.meta.android.jerry.protocol.base.constants;

import com.meta.android.jerry.protocol.base.AdErrorBuilder;

/**
 * The aggregator's load errors by code.
 */
public final class AdError {
    public static final int STOPPED = 0;
    public static final int PARAM_ERROR = 1;
    public static final int PLACEMENT_NOT_FOUND = 2;
    public static final int POOL_CONFIG_ERROR = 3;
    public static final int LOAD_TIMEOUT = 4;
    public static final int THIRD_SDK_ERROR = 5;
    public static final int UNEXPECTED_EXCEPTION = 9;
    public static final int TASK_ERROR = 11;
    public static final int LOADER_STATE_ERROR = 16;
    public static final int THIRD_SDK_TIMEOUT = 17;
    public static final int BORROW_FAILED = 18;

    private AdError() {
    }

    public static String message(int code) {
        switch (code) {
            case STOPPED:
                return "load stopped";
            case PARAM_ERROR:
                return "param error";
            case PLACEMENT_NOT_FOUND:
                return "ad placement not found";
            case POOL_CONFIG_ERROR:
                return "pool config error";
            case LOAD_TIMEOUT:
                return "load timeout";
            case THIRD_SDK_ERROR:
                return "3rd sdk error";
            case UNEXPECTED_EXCEPTION:
                return "unexpected exception";
            case TASK_ERROR:
                return "load task error";
            case LOADER_STATE_ERROR:
                return "loader already started";
            case THIRD_SDK_TIMEOUT:
                return "3rd sdk load timeout";
            case BORROW_FAILED:
                return "no ad to borrow from other positions";
            default:
                return "error " + code;
        }
    }

    public static AdErrorBuilder createError(int code) {
        return new AdErrorBuilder(code, message(code));
    }

    public static AdErrorBuilder createCustomMsgError(int code, String message) {
        return new AdErrorBuilder(code, message);
    }

    /** A provider SDK's failure, with the provider named in the message. */
    public static AdErrorBuilder create3rdSDKError(String provider, String message) {
        return new AdErrorBuilder(THIRD_SDK_ERROR, provider + ": " + message);
    }
}
