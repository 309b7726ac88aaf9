/*
 * Abstract base whose single method starts a login flow from a Context.
 */
package app.login;

import android.content.Context;

public abstract class LoginLauncher {
    public abstract void launch(Context context);
}
