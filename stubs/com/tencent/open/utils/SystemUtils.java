/* Stand-in for the QQ open SDK's system helpers. */
package com.tencent.open.utils;

import android.content.Context;

public class SystemUtils {
    public static String getAppPath(Context context) {
        return context.getApplicationInfo().sourceDir;
    }

    public static String getActionFromRequestcode(int requestCode) {
        if (requestCode == 11101) {
            return "action_login";
        }
        if (requestCode == 10103 || requestCode == 10104) {
            return "action_share";
        }
        return null;
    }
}
