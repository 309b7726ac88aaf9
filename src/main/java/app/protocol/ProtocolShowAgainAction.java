/*
 * Third action of the again-dialog from ProtocolDisagreeAction: it records ckxyOne and shows the
 * protocol dialog again on the same fragment with the same callback.
 */
package app.protocol;

import androidx.fragment.app.Fragment;

import app.analytics2.EventNames;
import app.pandora.AnalyticsTracker;
import app.pandora.event.EventDescriptor;

public final class ProtocolShowAgainAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final kotlin.jvm.functions.Function0<kotlin.Unit> callback;
    public final Fragment fragment;

    public ProtocolShowAgainAction(Fragment fragment, kotlin.jvm.functions.Function0<kotlin.Unit> callback) {
        super(0);
        this.fragment = fragment;
        this.callback = callback;
    }

    @Override
    public Object invoke() {
        EventDescriptor eventDescriptor = EventNames.ckxyOne;
        AnalyticsTracker.INSTANCE.newEvent(eventDescriptor).send();
        // This mirrors ProtocolReopenAction except for the event, so analytics can tell which
        // again-dialog led back.
        ProtocolDialogHelper.INSTANCE.showProtocolDialog(fragment, callback);
        return kotlin.Unit.INSTANCE;
    }
}
