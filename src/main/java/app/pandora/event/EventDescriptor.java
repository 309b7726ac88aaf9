/*
 * Pairs an event kind with a description; isCrash is true only when the kind equals "crash", and a
 * null kind compares without throwing.
 */
package app.pandora.event;

import kotlin.jvm.internal.Intrinsics;

public final class EventDescriptor {
    public final String description;
    public final String kind;

    public EventDescriptor(String kind, String desc) {
        this.kind = kind;
        this.description = desc;
    }

    public final boolean isCrash() {
        return Intrinsics.areEqual(this.kind, "crash");
    }
}
