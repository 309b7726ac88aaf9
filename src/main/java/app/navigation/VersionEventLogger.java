/*
 * A shared one-argument callback that logs a dialog result. It picks one of two events depending
 * on whether the numeric result is 0 and sends it with a version parameter of 2.
 * PermissionRationaleAction installs it as its dialog's result callback.
 */
package app.navigation;

import app.analytics2.EventNames;
import app.pandora.RemoteConfig;
import app.pandora.event.EventDescriptor;
import app.pandora.event.EventWrapper;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class VersionEventLogger extends Lambda implements Function1 {

    public static final VersionEventLogger INSTANCE = new VersionEventLogger();

    public VersionEventLogger() {
        super(1);
    }

    @Override
    public Object invoke(Object result) {
        EventDescriptor eventDescriptor;
        // The result must be a Number. Any value other than 0, including negatives, selects the
        // second event.
        if (((Number) result).intValue() == 0) {
            eventDescriptor = EventNames.PERMISSION_DIALOG_RESULT_ZERO;
        } else {
            eventDescriptor = EventNames.PERMISSION_DIALOG_RESULT_OTHER;
        }
        Pair[] pairs = {new Pair("version", 2)};
        Intrinsics.checkNotNullParameter(eventDescriptor, "event");
        Intrinsics.checkNotNullParameter(pairs, "pairs");
        EventWrapper wrapper = RemoteConfig.analytics.createEvent(eventDescriptor);
        int length = pairs.length;
        int i = 0;
        // Each pair is copied into the event by its key before sending; with the single pair here
        // the loop runs once.
        while (i < length) {
            Pair pair = pairs[i];
            i++;
            wrapper.put((String) pair.getFirst(), pair.getSecond());
        }
        wrapper.send();
        return Unit.INSTANCE;
    }
}
