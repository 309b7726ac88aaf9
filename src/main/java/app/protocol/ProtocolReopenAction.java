package app.protocol;

import androidx.fragment.app.Fragment;

import app.analytics2.EventNames;
import app.pandora.AnalyticsTracker;
import app.pandora.event.EventDescriptor;

public final class ProtocolReopenAction extends y.v.d.k implements y.v.c.a {
    public final y.v.c.a<y.o> callback;
    public final Fragment fragment;

    public ProtocolReopenAction(Fragment fragment, y.v.c.a<y.o> function0) {
        super(0);
        this.fragment = fragment;
        this.callback = function0;
    }

    @Override
    public Object invoke() {
        EventNames eventNames = EventNames.instance;
        EventDescriptor eventDescriptor = EventNames.ckxyTwo;
        AnalyticsTracker.INSTANCE.track(eventDescriptor).send();
        // Reopens the first protocol dialog; the flow can repeat any number of times.
        ProtocolDialogHelper.INSTANCE.showProtocolDialog(fragment, callback);
        return y.o.a;
    }
}
