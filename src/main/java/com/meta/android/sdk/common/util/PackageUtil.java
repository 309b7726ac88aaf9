package com.meta.android.sdk.common.util;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public final class PackageUtil {
    private PackageUtil() {
    }

    private static PackageInfo info(Application app) {
        try {
            return app.getPackageManager().getPackageInfo(app.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static long getAppVersionCode(Application app) {
        PackageInfo info = info(app);
        return info == null ? 0 : info.getLongVersionCode();
    }

    public static String getAppVersionName(Application app) {
        PackageInfo info = info(app);
        return info == null ? "" : info.versionName;
    }
}
