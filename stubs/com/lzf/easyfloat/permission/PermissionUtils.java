/* Stand-in for EasyFloat's overlay permission helper. */
package com.lzf.easyfloat.permission;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import com.lzf.easyfloat.interfaces.OnPermissionResult;

public class PermissionUtils {
    public static boolean checkPermission(Context context) {
        return Build.VERSION.SDK_INT < 23 || Settings.canDrawOverlays(context);
    }

    /** Opens the system's overlay setting when it is off; the answer is the state now, so the caller asks again after. */
    public static void requestPermission(Activity activity, OnPermissionResult result) {
        if (!checkPermission(activity)) {
            try {
                activity.startActivity(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                        Uri.parse("package:" + activity.getPackageName())));
            } catch (RuntimeException ignored) {
                // No settings screen to open: the permission stays off.
            }
        }
        result.permissionResult(checkPermission(activity));
    }
}
