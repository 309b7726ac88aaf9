/*
 * Second action of the again-dialog from ProtocolDisagreeAction. It records disagreeYhsxyClickTwo
 * and shows that dialog again, now with ProtocolRejectAction, ProtocolExitAction and
 * ProtocolReopenAction and the flag set to true.
 */
package app.protocol;

import androidx.fragment.app.Fragment;

import app.analytics2.EventNames;
import app.pandora.AnalyticsTracker;
import app.pandora.event.EventDescriptor;
import com.meta.box.ui.protocol.ProtocolAgainDialogFragment;

public final class ProtocolRetryAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final kotlin.jvm.functions.Function0<kotlin.Unit> callback;
    /**
     * The callback is passed to each follow-up that continues the flow, so every dialog shares the
     * same host fragment and final callback.
     */
    public final Fragment fragment;

    public ProtocolRetryAction(Fragment fragment, kotlin.jvm.functions.Function0<kotlin.Unit> callback) {
        super(0);
        this.fragment = fragment;
        this.callback = callback;
    }

    @Override
    public Object invoke() {
        EventDescriptor eventDescriptor = EventNames.disagreeYhsxyClickTwo;
        AnalyticsTracker.INSTANCE.newEvent(eventDescriptor).send();
        ProtocolDialogHelper protocolDialogHelper = ProtocolDialogHelper.INSTANCE;
        // ProtocolExitAction gets no callback, because it finishes the activity instead of
        // continuing the flow.
        ProtocolAgainDialogFragment.Companion.show(fragment, new ProtocolRejectAction(fragment, callback), new ProtocolExitAction(fragment), new ProtocolReopenAction(fragment, callback), true);
        return kotlin.Unit.INSTANCE;
    }
}
