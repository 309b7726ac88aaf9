/*
 * First action of the again-dialog from ProtocolDisagreeAction. It stores the protocol agreement,
 * records agreeYhxyClickTwo and shows the permission dialog, handing it the original callback.
 */
package app.protocol;

import androidx.fragment.app.Fragment;

import app.analytics2.EventNames;
import app.pandora.AnalyticsTracker;
import app.pandora.event.EventDescriptor;

public final class ProtocolRestartAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final kotlin.jvm.functions.Function0<kotlin.Unit> callback;
    /**
     * The fragment is used only for its child fragment manager when the permission dialog is
     * shown.
     */
    public final Fragment fragment;

    public ProtocolRestartAction(Fragment fragment, kotlin.jvm.functions.Function0<kotlin.Unit> callback) {
        super(0);
        this.fragment = fragment;
        this.callback = callback;
    }

    @Override
    public Object invoke() {
        ProtocolDialogHelper protocolDialogHelper = ProtocolDialogHelper.INSTANCE;
        protocolDialogHelper.getRepository().getAppPrefStore().setProtocolAgreed();
        EventDescriptor eventDescriptor = EventNames.agreeYhxyClickTwo;
        AnalyticsTracker.INSTANCE.newEvent(eventDescriptor).send();
        // The callback reaches the permission dialog fragment unchanged, just as on the
        // ProtocolAgreeAction path.
        ProtocolDialogHelper.showPermissionDialog(protocolDialogHelper, fragment, callback);
        return kotlin.Unit.INSTANCE;
    }
}
