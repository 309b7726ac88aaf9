/*
 * Adds a lazily created LifecycleCallback, typed to OauthCallback listeners, to the launcher
 * lookup inherited from LoginLauncherProvider.
 */
package app.login;

import com.meta.box.util.extension.LifecycleCallback;

import kotlin.LazyKt;
import kotlin.Lazy;

public final class OauthManager extends LoginLauncherProvider {

    public final Lazy callbacksLazy;

    public OauthManager() {
        super();
        callbacksLazy = LazyKt.lazy(OauthCallbackFactory.instance);
    }

    /**
     * The first call creates the object; later calls return the same one.
     */
    public final LifecycleCallback<OauthCallback> getCallbacks() {
        return (LifecycleCallback) callbacksLazy.getValue();
    }
}
