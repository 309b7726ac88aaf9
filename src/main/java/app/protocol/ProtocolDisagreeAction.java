/*
 * Disagree handler for the protocol dialog. It records disagreeYhxyClickOne and then shows
 * ProtocolAgainDialogFragment with three follow-up actions that share the same fragment and
 * callback.
 */
package app.protocol;

import androidx.fragment.app.Fragment;

import app.analytics2.EventNames;
import app.pandora.AnalyticsTracker;
import app.pandora.event.EventDescriptor;
import com.meta.box.ui.protocol.ProtocolAgainDialogFragment;

public final class ProtocolDisagreeAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final kotlin.jvm.functions.Function0<kotlin.Unit> callback;
    public final Fragment fragment;

    public ProtocolDisagreeAction(Fragment fragment, kotlin.jvm.functions.Function0<kotlin.Unit> callback) {
        super(0);
        this.fragment = fragment;
        this.callback = callback;
    }

    @Override
    public Object invoke() {
        EventDescriptor eventDescriptor = EventNames.disagreeYhxyClickOne;
        AnalyticsTracker.INSTANCE.newEvent(eventDescriptor).send();
        ProtocolDialogHelper protocolDialogHelper = ProtocolDialogHelper.INSTANCE;
        // The three actions are ProtocolRestartAction, which stores agreement,
        // ProtocolRetryAction, which shows a second again-dialog that offers exit, and
        // ProtocolShowAgainAction, which reopens the protocol dialog; ProtocolRetryAction passes
        // true where this passes false.
        ProtocolAgainDialogFragment.Companion.show(fragment, new ProtocolRestartAction(fragment, callback), new ProtocolRetryAction(fragment, callback), new ProtocolShowAgainAction(fragment, callback), false);
        return kotlin.Unit.INSTANCE;
    }
}
