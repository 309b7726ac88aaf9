/*
 * Static checks that compare an error-code string with the fixed codes "40102" or "32796". The
 * typed variants also require the ad type to equal 1, and a null code returns false.
 */
package com.meta.android.bobtail.manager.core.report;

/**
 * 统一上报前错误码处理判断（逻辑统一管理）
 */
public final class ReportCodeChecks {
    public static boolean isTypedCode40102(int adType, String errorCode) {
        return adType == 1 && isCode40102(errorCode);
    }

    public static boolean isCode40102(String errorCode) {
        return "40102".equals(errorCode);
    }

    public static boolean isTypedCode32796(int adType, String errorCode) {
        return adType == 1 && isCode32796(errorCode);
    }

    public static boolean isCode32796(String errorCode) {
        return "32796".equals(errorCode);
    }
}
