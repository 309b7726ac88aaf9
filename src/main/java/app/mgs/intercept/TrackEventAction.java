/*
 * Close-button function that sends an analytics close event, with optional parameters, and then
 * dismisses the captured dialog. It repeats the event step of LaunchGameAction but starts no
 * activity.
 */
package app.mgs.intercept;

import android.app.Dialog;
import android.view.View;

import app.analytics2.EventNames;
import app.pandora.AnalyticsTracker;
import app.pandora.event.EventDescriptor;
import app.pandora.event.EventWrapper;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class TrackEventAction extends Lambda implements Function1 {
    public final Map<String, String> params;
    public final Dialog dialog;

    public TrackEventAction(final Map<String, String> params, final Dialog dialog) {
        super(1);
        this.params = params;
        this.dialog = dialog;
    }

    @Override
    public Object invoke(Object o) {
        Intrinsics.checkNotNullParameter((View) o, "it");
        EventDescriptor eventDescriptor = EventNames.inviteFriendQrCloseClick;
        Map<String, String> params = this.params;
        Intrinsics.checkNotNullParameter(eventDescriptor, "event");
        EventWrapper eventWrapper = AnalyticsTracker.INSTANCE.createEvent(eventDescriptor);
        // With a null map the event is still sent, just without extra fields.
        if (params != null) {
            eventWrapper.putParams(params);
        }
        eventWrapper.send();

        // Dismissal comes after sending, so a throw during sending leaves the dialog open.
        dialog.dismiss();
        Unit kunit = Unit.INSTANCE;
        return kunit;
    }
}
