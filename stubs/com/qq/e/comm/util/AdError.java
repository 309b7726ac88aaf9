package com.qq.e.comm.util;

import com.qq.e.comm.managers.GDTAdSdk;

/** Stand-in for the GDT (Tencent ads) SDK's error. */
public class AdError {
    public static final int NOT_INITIALIZED = 2003;
    public static final int INVALID_POS_ID = 4001;
    public static final int NOT_READY = 4014;

    private final int errorCode;
    private final String errorMsg;

    public AdError(int errorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    /** Why a load of this slot fails, or null when it loads. */
    public static AdError check(String posId) {
        if (!GDTAdSdk.isInited()) {
            return new AdError(NOT_INITIALIZED, "SDK not initialized");
        }
        if (posId == null || posId.trim().isEmpty()) {
            return new AdError(INVALID_POS_ID, "posId is empty");
        }
        return null;
    }
}
