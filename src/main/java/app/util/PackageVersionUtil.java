/*
 * Two package manager lookups that turn failure into a default value instead of an exception.
 * getVersionCode returns 0 for an unknown package, and isInstalled returns false for a null, empty
 * or unknown name. Both wrap the lookup in a Kotlin Result failure value and map that value to
 * null before testing it.
 */
package app.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

public final class PackageVersionUtil {
    public static final long getVersionCode(Context context, String packageName) {
        Object result;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(packageName, "packageName");
        PackageManager packageManager = context.getPackageManager();
        try {
            result = packageManager.getPackageInfo(packageName, 0);
        } catch (Throwable throwable) {
            // Any Throwable, including NameNotFoundException, becomes a failure value. The next
            // check turns it into null, so the method returns 0.
            result = kotlin.ResultKt.createFailure(throwable);
        }
        if (result instanceof kotlin.Result.Failure) {
            result = null;
        }
        PackageInfo packageInfo = (PackageInfo) result;
        if (packageInfo == null) {
            return 0L;
        }
        // API 28 and later use the long version code; earlier releases use the int versionCode
        // widened to long.
        return Build.VERSION.SDK_INT >= 28 ? packageInfo.getLongVersionCode() : packageInfo.versionCode;
    }

    public static final boolean isInstalled(Context context, String packageName) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        boolean installed = false;
        // A null or empty name skips the lookup and returns false.
        if (!(packageName == null || packageName.length() == 0)) {
            try {
                Object result;
                try {
                    result = context.getPackageManager().getApplicationInfo(packageName, 8192);
                } catch (Throwable throwable) {
                    result = kotlin.ResultKt.createFailure(throwable);
                }
                if (result instanceof kotlin.Result.Failure) {
                    result = null;
                }
                installed = result != null;
            } catch (Exception e) {
                // a failed lookup counts as not installed
            }
        }
        return installed;
    }
}
