/*
 * Reports fixed SDK version values: code 30004, name "v3.0.4", and never a debug build.
 */
package com.meta.android.bobtail.util;

public final class SdkVersion {

    public static int getVersionCode() {
        return 30004;
    }

    public static boolean isDebugBuild() {
        return false;
    }

    public static String getVersionName() {
        return "v3.0.4";
    }

}
