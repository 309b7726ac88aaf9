/* Stand-in for the QQ open SDK's sign-in agent: sign-in is not available, every attempt answers "cancelled". */
package com.tencent.connect.auth;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.tencent.tauth.IUiListener;

import java.util.Map;

public class AuthAgent {
    public int doLogin(Activity activity, String scope, IUiListener listener, boolean isOpen, Fragment fragment, boolean qrcode,
            Map<String, Object> params) {
        listener.onCancel();
        return 0;
    }
}
