package app.login;

import com.meta.box.util.extension.LifecycleCallback;

import kotlin.LazyKt;
import kotlin.Lazy;

public final class OauthManager extends LoginLauncherProvider {

    public final Lazy callbacks$delegate;

    public OauthManager() {
        super();
        callbacks$delegate = LazyKt.lazy(OauthCallbackFactory.instance);
    }

    public final LifecycleCallback<OauthCallback> getCallbacks() {
        return (LifecycleCallback) callbacks$delegate.getValue();
    }
}
