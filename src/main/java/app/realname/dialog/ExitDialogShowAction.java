/*
 * Action that opens a RealNameDialog for the bean it was built with, then sends the real-name
 * guide auth click event.
 */
package app.realname.dialog;

import app.analytics2.EventNames;
import app.pandora.AnalyticsTracker;
import app.pandora.event.EventDescriptor;
import app.pandora.event.EventWrapper;

import com.meta.box.data.model.realname.RealNameDisplayBean;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ExitDialogShowAction extends Lambda<Unit> implements Function0<Unit> {
    public final RealNameDisplayBean $bean;

    public ExitDialogShowAction(RealNameDisplayBean $bean) {
        super(0);
        this.$bean = $bean;
    }

    @Override
    public Unit invoke() {
        // The dialog is shown before the event is built, so if show throws, no event is sent.
        new RealNameDialog(this.$bean).show();
        EventDescriptor event = EventNames.eventRealNameGuideAuthClick;
        Intrinsics.checkNotNullParameter(event, "event");
        EventWrapper wrapper = AnalyticsTracker.newEvent(event);
        wrapper.send();
        return Unit.INSTANCE;
    }
}
