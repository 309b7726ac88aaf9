package com.meta.android.sdk.common.util;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;

import java.util.List;

public final class ProcessUtil {
    private ProcessUtil() {
    }

    /** Whether a process of the package runs (the package's main process or one of its ":" processes). */
    public static boolean isAppRunning(Application app, String packageName) {
        if (app == null || StringUtil.isEmpty(packageName)) {
            return false;
        }
        ActivityManager manager = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = manager == null ? null : manager.getRunningAppProcesses();
        if (processes == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            if (packageName.equals(process.processName) || process.processName.startsWith(packageName + ":")) {
                return true;
            }
        }
        return false;
    }
}
