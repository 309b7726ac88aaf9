/* Stand-in for the QQ open SDK's sign-in holder. */
package com.tencent.connect.auth;

import android.content.Context;

public class QQAuth {
    public final AuthAgent authAgent;

    public QQAuth(String appId, Context context) {
        this.authAgent = new AuthAgent();
    }
}
