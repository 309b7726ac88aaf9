/* Stand-in for the QQ open SDK's reader of an OEM channel id in the APK: no channel is ever found. */
package com.tencent.open.utils;

import java.io.File;

public class ApkExternalInfoTool {
    public static String readChannelId(File apk) {
        return null;
    }
}
