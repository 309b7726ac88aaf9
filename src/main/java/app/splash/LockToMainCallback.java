/*
 * A callback for the splash screen's unlock check: a true result makes the splash fragment call
 * lockToMain, false does nothing, and Unit is returned.
 */
package app.splash;

import com.meta.box.ui.splash.SplashFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class LockToMainCallback extends Lambda implements Function1 {
    public final SplashFragment fragment;

    public LockToMainCallback(SplashFragment splashFragment) {
        super(1);
        this.fragment = splashFragment;
    }

    @Override
    public Object invoke(Object obj) {
        boolean isUnLockedResult = ((Boolean) obj).booleanValue();
        if (isUnLockedResult) {
            this.fragment.lockToMain();
        }
        return Unit.INSTANCE;
    }
}
