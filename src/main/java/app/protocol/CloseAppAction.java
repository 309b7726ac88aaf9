/*
 * Click action that records the updateYhxyQuitAppClick event and then finishes the host activity
 * of the stored fragment. UpdateProtocolDialogAction sets it on the left button.
 */
package app.protocol;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import app.analytics2.EventNames;
import app.pandora.AnalyticsTracker;
import app.pandora.event.EventDescriptor;

public final class CloseAppAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final Fragment fragment;

    public CloseAppAction(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public Object invoke() {
        EventDescriptor eventDescriptor = EventNames.updateYhxyQuitAppClick;
        AnalyticsTracker.INSTANCE.newEvent(eventDescriptor).send();
        Activity activity = fragment.getActivity();
        // getActivity returns null once the fragment is detached; then only the event is sent.
        if (activity != null) {
            activity.finish();
        }
        return kotlin.Unit.INSTANCE;
    }
}
