/*
 * One callback class covers both protocol dialog buttons, chosen by actionId. Agree marks the
 * protocol as agreed in the splash repository, sends the agree event, then hands the host fragment
 * and continuation to ProtocolAgreement. Decline sends the disagree event and opens a confirm
 * dialog whose three buttons are ProtocolConfirmAction ids 0 to 2, all bound to the same fragments
 * and continuation. Both paths return Unit.
 */
package com.zalvovan.ant.ui.splash;

import androidx.fragment.app.Fragment;

import app.shared.analytics.Analytics;
import app.shared.analytics.event.AnalyticsEvent;
import app.shared.core.util.tracking.Events;
import app.variant.core.ui.protocol.ProtocolAgreement;
import app.variant.core.ui.protocol.ProtocolConfirmDialog;

import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import unnamed.ProtocolConfirmAction;

public final class ProtocolChoiceAction extends Lambda implements Function0 {
    // 0: agreed, 1: declined
    public final int actionId;
    /**
     * The captured values are stored as Object and cast in invoke, so the constructor must receive
     * an AntSplashFragment, a Fragment and a Function0, or the cast throws.
     */
    public final Object $splashFragment;
    public final Object $hostFragment;
    public final Object $callback;

    @Override
    public final Object invoke() {
        // Only ids 0 and 1 are handled; any other id throws.
        switch (this.actionId) {
            case 0:
                // The agreement is stored before the event is sent and before the continuation
                // runs, so later pending checks see consent already given.
                AntSplashFragment.viewModelOf((AntSplashFragment) this.$splashFragment).getProtocolStore().markAgreed();
                Events events = Events.INSTANCE;
                AnalyticsEvent analyticsEvent = Events.PROTOCOL_AGREE;
                Intrinsics.checkNotNullParameter(analyticsEvent, "event");
                Analytics.INSTANCE.track(analyticsEvent).send();
                // The continuation goes to ProtocolAgreement rather than being invoked here
                // directly.
                ProtocolAgreement.INSTANCE.accept((Fragment) this.$hostFragment, (Function0) this.$callback);
                return Unit.INSTANCE;
            case 1:
                Events events2 = Events.INSTANCE;
                AnalyticsEvent analyticsEvent2 = Events.PROTOCOL_DISAGREE;
                Intrinsics.checkNotNullParameter(analyticsEvent2, "event");
                Analytics.INSTANCE.track(analyticsEvent2).send();
                AntSplashFragment antSplashFragment = (AntSplashFragment) this.$splashFragment;
                Fragment fragment = (Fragment) this.$hostFragment;
                Function0 aVar = (Function0) this.$callback;
                int i = AntSplashFragment.DEFAULT_ID;
                Objects.requireNonNull(antSplashFragment);
                // The continuation is handed on unchanged to all three confirm actions; the final
                // false is passed to the dialog's show call.
                ProtocolConfirmDialog.Companion.show(fragment, new ProtocolConfirmAction(0, antSplashFragment, fragment, aVar), new ProtocolConfirmAction(1, antSplashFragment, fragment, aVar), new ProtocolConfirmAction(2, antSplashFragment, fragment, aVar), false);
                return Unit.INSTANCE;
            default:
                throw null;
        }
    }

    public ProtocolChoiceAction(int i, Object splashFragment, Object hostFragment, Object callback) {
        super(0);
        this.actionId = i;
        this.$splashFragment = splashFragment;
        this.$hostFragment = hostFragment;
        this.$callback = callback;
    }
}
