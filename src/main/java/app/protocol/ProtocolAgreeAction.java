/*
 * Agree handler for the protocol dialog. It stores the agreement, records agreeYhxyClickOne and
 * then shows the permission dialog on the same fragment, carrying the caller's callback onward.
 */
package app.protocol;

import androidx.fragment.app.Fragment;

import app.analytics2.EventNames;
import app.pandora.AnalyticsTracker;
import app.pandora.event.EventDescriptor;

public final class ProtocolAgreeAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final kotlin.jvm.functions.Function0<kotlin.Unit> callback;
    public final Fragment fragment;

    public ProtocolAgreeAction(Fragment fragment, kotlin.jvm.functions.Function0<kotlin.Unit> callback) {
        super(0);
        this.fragment = fragment;
        this.callback = callback;
    }

    @Override
    public Object invoke() {
        ProtocolDialogHelper protocolDialogHelper = ProtocolDialogHelper.INSTANCE;
        protocolDialogHelper.getRepository().getAppPrefStore().setProtocolAgreed();
        EventDescriptor eventDescriptor = EventNames.agreeYhxyClickOne;
        AnalyticsTracker.INSTANCE.newEvent(eventDescriptor).send();
        // The callback is not invoked here; it is stored on the permission dialog fragment for
        // that fragment to use.
        ProtocolDialogHelper.showPermissionDialog(protocolDialogHelper, fragment, callback);
        return kotlin.Unit.INSTANCE;
    }
}
