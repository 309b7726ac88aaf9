/*
 * Adapts EasyFloat's permission result to a Kotlin one-argument function, passing the granted flag
 * as a boxed Boolean.
 */
package app.preview;

import kotlin.jvm.functions.Function1;

public final class VisibilityCallback implements com.lzf.easyfloat.interfaces.OnPermissionResult {
    public final Function1 callback;

    public VisibilityCallback(Function1 callback) {
        this.callback = callback;
    }

    @Override
    public void permissionResult(boolean granted) {
        if (granted) {
            this.callback.invoke(Boolean.TRUE);
        } else {
            this.callback.invoke(Boolean.FALSE);
        }
    }
}
