/*
 * Starts the QQ login flow by opening QQCallbackActivity; with a null Context, launch does
 * nothing.
 */
package app.login;

import android.content.Context;
import android.content.Intent;

import com.meta.box.function.oauth.QQCallbackActivity;

public final class QqLauncher extends LoginLauncher {
    @Override
    public void launch(Context context) {
        if (context != null) {
            context.startActivity(new Intent(context, QQCallbackActivity.class));
        }
    }
}
