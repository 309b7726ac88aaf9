/*
 * Third action of the again-dialog from ProtocolRetryAction: it records ckxyTwo and reopens the
 * protocol dialog on the same fragment with the same callback.
 */
package app.protocol;

import androidx.fragment.app.Fragment;

import app.analytics2.EventNames;
import app.pandora.AnalyticsTracker;
import app.pandora.event.EventDescriptor;

public final class ProtocolReopenAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final kotlin.jvm.functions.Function0<kotlin.Unit> callback;
    public final Fragment fragment;

    public ProtocolReopenAction(Fragment fragment, kotlin.jvm.functions.Function0<kotlin.Unit> callback) {
        super(0);
        this.fragment = fragment;
        this.callback = callback;
    }

    @Override
    public Object invoke() {
        EventDescriptor eventDescriptor = EventNames.ckxyTwo;
        AnalyticsTracker.INSTANCE.newEvent(eventDescriptor).send();
        // This restarts the whole flow, so a user can loop between the dialogs without any limit
        // in this code.
        ProtocolDialogHelper.INSTANCE.showProtocolDialog(fragment, callback);
        return kotlin.Unit.INSTANCE;
    }
}
