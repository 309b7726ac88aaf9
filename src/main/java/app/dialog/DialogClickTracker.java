/*
 * Shared one-argument callback that reports a click on the dialog as the logoffBindPhoneClick
 * event through AnalyticsTracker, with a click_type parameter derived from the integer it
 * receives.
 */
package app.dialog;

import app.analytics2.EventNames;
import app.pandora.AnalyticsTracker;
import app.pandora.event.EventDescriptor;

import kotlin.collections.MapsKt;

import java.util.Map;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class DialogClickTracker extends Lambda implements Function1 {
    public static final DialogClickTracker INSTANCE = new DialogClickTracker();

    public DialogClickTracker() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        // The argument must be a Number; a null or any other type throws here before anything is
        // sent.
        int intValue = ((Number) obj).intValue();
        EventDescriptor eventDescriptor = EventNames.logoffBindPhoneClick;
        // Only 0 maps to "confirm"; every other value, such as 1 or -1, maps to "cancel".
        Map params = MapsKt.mapOf(new Pair("click_type", intValue == 0 ? "confirm" : "cancel"));
        Intrinsics.checkNotNullParameter(eventDescriptor, "event");
        AnalyticsTracker.INSTANCE.send(eventDescriptor, params);
        return Unit.INSTANCE;
    }
}
