package app.login;

import com.meta.box.util.extension.LifecycleCallback;

import common.coroutine.CoroutineUtils;
import kotlin.Lazy;

public final class OauthManager extends LoginLauncherProvider {

    public final Lazy callbacks$delegate;

    public OauthManager() {
        super();
        callbacks$delegate = CoroutineUtils.lazy(OauthCallbackFactory.instance);
    }

    public final LifecycleCallback<OauthCallback> getCallbacks() {
        return (LifecycleCallback) callbacks$delegate.getValue();
    }
}
