/* Stand-in for the Umeng crash reporter: nothing is uploaded, custom logs go to the device log. */
package com.umeng.umcrash;

import android.util.Log;

public class UMCrash {
    private static final String TAG = "UMCrash";
    private static String appVersion;

    public static void setAppVersion(String version, String subVersion, String buildId) {
        appVersion = version + "/" + subVersion + "/" + buildId;
    }

    public static void generateCustomLog(Throwable e, String type) {
        Log.w(TAG, type + " (app " + appVersion + ")", e);
    }
}
