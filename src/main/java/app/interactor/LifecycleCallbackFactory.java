/*
 * Shared supplier that builds a new LifecycleCallback on each invoke; PackageInstallTracker passes
 * it to lazy, so that tracker builds one instance, on first access.
 */
package app.interactor;

import com.meta.box.util.extension.LifecycleCallback;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class LifecycleCallbackFactory extends Lambda implements Function0 {
    public static final LifecycleCallbackFactory INSTANCE = new LifecycleCallbackFactory();
    @Override
    public Object invoke() {
        return new LifecycleCallback();
    }

    public LifecycleCallbackFactory() {
        super(0);
    }

}
