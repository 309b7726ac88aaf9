/*
 * Shared zero-argument callback that sends the mygameBatchPopupCancel event through RemoteConfig's
 * analytics tracker and returns Unit. It changes no state, so cancelling the popup only records
 * the event.
 */
package app.mygame;

import app.analytics2.EventNames;
import app.pandora.RemoteConfig;
import app.pandora.event.EventDescriptor;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class MyGameDeleteCancelAction extends Lambda implements Function0 {
    public static final MyGameDeleteCancelAction INSTANCE = new MyGameDeleteCancelAction();

    public MyGameDeleteCancelAction() {
        super(0);
    }

    @Override
    public Object invoke() {
        EventDescriptor eventDescriptor = EventNames.mygameBatchPopupCancel;
        Intrinsics.checkNotNullParameter(eventDescriptor, "event");
        RemoteConfig.analyticsTracker.track(eventDescriptor).send();
        return Unit.INSTANCE;
    }
}
