/*
 * Zero-argument function used as a lazy initializer; each invoke builds a new LifecycleCallback,
 * and OauthManager hands the shared instance to LazyKt.lazy.
 */
package app.login;

import com.meta.box.util.extension.LifecycleCallback;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class OauthCallbackFactory extends Lambda implements Function0 {
    public static final OauthCallbackFactory instance = new OauthCallbackFactory();

    public OauthCallbackFactory() {
        super(0);
    }

    @Override
    public Object invoke() {
        return new LifecycleCallback();
    }
}
