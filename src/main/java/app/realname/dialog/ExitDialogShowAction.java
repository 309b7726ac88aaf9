package app.realname.dialog;

import app.analytics2.EventNames;
import app.pandora.analytics.AnalyticsTracker;
import app.pandora.event.EventDescriptor;
import app.pandora.event.EventWrapper;

import com.meta.box.data.model.realname.RealNameDisplayBean;

import y.Unit;
import y.v.c.Function0;
import y.v.d.Intrinsics;
import y.v.d.Lambda;

/**
 * Opens a new RealNameDialog for the captured bean, then reports the guide-auth click. Each run
 * creates another dialog instance.
 */
public final class ExitDialogShowAction extends Lambda implements Function0<Unit> {
    public final RealNameDisplayBean $bean;

    public ExitDialogShowAction(RealNameDisplayBean $bean) {
        super(0);
        this.$bean = $bean;
    }

    @Override
    public Unit invoke() {
        // Showing comes first, so the event is sent only if show() returns normally.
        new RealNameDialog(this.$bean).show();
        EventNames names = EventNames.instance;
        EventDescriptor event = EventNames.eventRealNameGuideAuthClick;
        Intrinsics.e(event, "event");
        EventWrapper wrapper = AnalyticsTracker.j(event);
        wrapper.send();
        return Unit.a;
    }
}
