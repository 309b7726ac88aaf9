/*
 * Right-button action of the updated-protocol dialog built by UpdateProtocolDialogAction; one
 * stateless INSTANCE is shared.
 */
package app.protocol;

import app.analytics2.EventNames;
import app.pandora.AnalyticsTracker;
import app.pandora.event.EventDescriptor;

public final class ProtocolDeclineAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public static final ProtocolDeclineAction INSTANCE = new ProtocolDeclineAction();

    public ProtocolDeclineAction() {
        super(0);
    }

    @Override
    public Object invoke() {
        // ProtocolClearAction stores the same flag, but only this action also records
        // agreeUpdateYhxyClickTwo.
        EventDescriptor eventDescriptor = EventNames.agreeUpdateYhxyClickTwo;
        AnalyticsTracker.INSTANCE.newEvent(eventDescriptor).send();
        // The event is sent first, then the agreement to the updated protocol is stored.
        ProtocolDialogHelper.INSTANCE.getRepository().getAppPrefStore().setUpdateProtocolAgreed();
        return kotlin.Unit.INSTANCE;
    }
}
