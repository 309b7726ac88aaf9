package com.qq.e.comm.managers.status;

/** Stand-in for the GDT (Tencent ads) SDK's version info. */
public class SDKStatus {
    public static String getIntegrationSDKVersion() {
        return "standin-1.0";
    }
}
