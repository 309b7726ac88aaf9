/*
 * Exit choice in the again-dialog from ProtocolRetryAction: it records yhxyQuitAppClick and
 * finishes the host activity of the stored fragment.
 */
package app.protocol;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import app.analytics2.EventNames;
import app.pandora.AnalyticsTracker;
import app.pandora.event.EventDescriptor;

public final class ProtocolExitAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final Fragment fragment;

    public ProtocolExitAction(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public Object invoke() {
        EventDescriptor eventDescriptor = EventNames.yhxyQuitAppClick;
        AnalyticsTracker.INSTANCE.newEvent(eventDescriptor).send();
        Activity activity = fragment.getActivity();
        // A detached fragment has no activity; then only the event is sent and nothing closes.
        if (activity != null) {
            activity.finish();
        }
        return kotlin.Unit.INSTANCE;
    }
}
