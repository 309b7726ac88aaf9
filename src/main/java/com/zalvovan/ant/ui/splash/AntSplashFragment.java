/*
 * Splash screen that records its start time and, while privacy consent is still pending, shows the
 * protocol dialog before launch continues. The dialog's agree and decline buttons are two
 * ProtocolChoiceAction instances sharing this fragment, the host fragment and one continuation
 * callback. Agreeing ends in continueWith with a resume action; once consent is already settled,
 * initView goes straight to startNext. The repository behind the protocol store is resolved lazily
 * through Koin.
 */
package com.zalvovan.ant.ui.splash;

import androidx.fragment.app.Fragment;

import app.shared.core.ui.privacy.PrivacyGate;
import app.shared.core.util.tracking.LaunchTimer;
import app.variant.core.data.splash.SplashRepository;
import app.variant.core.ui.protocol.ProtocolDialogFragment;
import app.variant.core.ui.splash.SplashResumeAction;
import kotlin.Lazy;

import com.meta.box.ui.splash.SplashFragment;

import java.util.Objects;

import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

public final class AntSplashFragment extends SplashFragment {
    public static final int DEFAULT_ID;
    /**
     * Resolved on first read only, under a lock, so ProtocolChoiceAction reaching the repository
     * from a callback gets the same instance every time.
     */
    public final Lazy viewModel$delegate = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new SplashViewModelLazy(this, null, null));

    static {
        DEFAULT_ID = 0;
    }

    /**
     * Static accessor so ProtocolChoiceAction can reach the lazily resolved repository through the
     * fragment it holds.
     */
    public static final SplashRepository viewModelOf(AntSplashFragment antSplashFragment) {
        return (SplashRepository) antSplashFragment.viewModel$delegate.getValue();
    }

    /**
     * Action id 0 is the agree path and 1 the decline path; both share the same host fragment and
     * callback.
     */
    public final void showProtocolDialog(Fragment fragment, Function0<Unit> callback) {
        ProtocolDialogFragment.Companion companion = ProtocolDialogFragment.Companion;
        ProtocolChoiceAction agree = new ProtocolChoiceAction(0, this, fragment, callback);
        ProtocolChoiceAction nope = new ProtocolChoiceAction(1, this, fragment, callback);
        Objects.requireNonNull(companion);
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        Intrinsics.checkNotNullParameter(agree, "agree");
        Intrinsics.checkNotNullParameter(nope, "nope");
        ProtocolDialogFragment dialog = new ProtocolDialogFragment();
        // The callbacks are set directly on the new dialog instance before it is shown.
        dialog.agreeCallback = agree;
        dialog.nopeCallback = nope;
        // Shown in the child fragment manager of the given fragment, tagged
        // "ProtocolDialogFragment".
        dialog.show(fragment.getChildFragmentManager(), "ProtocolDialogFragment");
    }

    @Override
    public void initView() {
        // Stamped before the consent check, so any time spent in the dialog counts toward the
        // measured splash time.
        LaunchTimer.splashStartTime = System.currentTimeMillis();
        if (PrivacyGate.protocol.isPending()) {
            // Runs once the user has agreed to the protocol
            final class ProtocolAgreedCallback extends Lambda implements Function0 {
                @Override
                public Object invoke() {
                    // Resumes the splash flow through the base continueWith, wrapping this
                    // callback in a SplashResumeAction.
                    AntSplashFragment.this.continueWith(new SplashResumeAction(this));
                    return Unit.INSTANCE;
                }

                public ProtocolAgreedCallback() {
                    super(0);
                }
            }
            showProtocolDialog(this, new ProtocolAgreedCallback());
        } else {
            // Consent is already settled, so the flow proceeds without any dialog.
            startNext();
        }
    }

    @Override
    public void continueWith(Function0<Unit> callback) {
        // A null callback fails here with a Kotlin null-check exception before the base class sees
        // it.
        Intrinsics.checkNotNullParameter(callback, "callback");
        super.continueWith(callback);
    }
}
