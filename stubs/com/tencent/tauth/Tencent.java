/* Stand-in for the QQ open SDK entry point: QQ is not reached, so sign-in and share answer "cancelled". */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.tencent.connect.auth.QQAuth;
import com.tencent.open.log.SLog;

import java.util.Arrays;

public class Tencent {
    public final QQAuth qqAuth;

    private Tencent(String appId, Context context) {
        this.qqAuth = new QQAuth(appId, context);
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId, context);
    }

    public static void logApiCall(String api, Object... params) {
        SLog.i("openSDK_LOG.Tencent", api + " " + Arrays.toString(params));
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        listener.onCancel();
    }
}
