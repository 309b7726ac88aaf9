/*
 * First action of the again-dialog shown by ProtocolRetryAction. It stores the protocol agreement,
 * records agreeYhxyClickThree and shows the permission dialog with the caller's callback.
 */
package app.protocol;

import androidx.fragment.app.Fragment;

import app.analytics2.EventNames;
import app.pandora.AnalyticsTracker;
import app.pandora.event.EventDescriptor;

public final class ProtocolRejectAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final kotlin.jvm.functions.Function0<kotlin.Unit> callback;
    public final Fragment fragment;

    public ProtocolRejectAction(Fragment fragment, kotlin.jvm.functions.Function0<kotlin.Unit> callback) {
        super(0);
        this.fragment = fragment;
        this.callback = callback;
    }

    @Override
    public Object invoke() {
        ProtocolDialogHelper protocolDialogHelper = ProtocolDialogHelper.INSTANCE;
        // These are the same steps as in ProtocolAgreeAction and ProtocolRestartAction; only the
        // event name tells the three entry points apart in analytics.
        protocolDialogHelper.getRepository().getAppPrefStore().setProtocolAgreed();
        EventDescriptor eventDescriptor = EventNames.agreeYhxyClickThree;
        AnalyticsTracker.INSTANCE.newEvent(eventDescriptor).send();
        ProtocolDialogHelper.showPermissionDialog(protocolDialogHelper, fragment, callback);
        return kotlin.Unit.INSTANCE;
    }
}
