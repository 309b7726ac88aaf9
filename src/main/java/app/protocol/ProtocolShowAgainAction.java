package app.protocol;

import androidx.fragment.app.Fragment;

import app.analytics2.EventNames;
import app.pandora.AnalyticsTracker;
import app.pandora.event.EventDescriptor;

public final class ProtocolShowAgainAction extends y.v.d.k implements y.v.c.a {
    public final y.v.c.a<y.o> callback;
    public final Fragment fragment;

    public ProtocolShowAgainAction(Fragment fragment, y.v.c.a<y.o> function0) {
        super(0);
        this.fragment = fragment;
        this.callback = function0;
    }

    @Override
    public Object invoke() {
        EventNames eventNames = EventNames.instance;
        EventDescriptor eventDescriptor = EventNames.ckxyOne;
        AnalyticsTracker.INSTANCE.track(eventDescriptor).send();
        // Restarts at the first protocol dialog with the same action, so every round can be gone
        // through again.
        ProtocolDialogHelper.INSTANCE.showProtocolDialog(fragment, callback);
        return y.o.a;
    }
}
