/*
 * A single shared one-argument function, created when the class loads, that accepts an IM update
 * and does nothing with it.
 */
package app.data.repository;

import com.meta.box.data.model.im.ImUpdate;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class NoopImUpdateHandler extends Lambda implements Function1 {
    public static final NoopImUpdateHandler INSTANCE;

    public NoopImUpdateHandler() {
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        // The cast throws if the argument is not an ImUpdate, and the check throws on null.
        // Otherwise the update is ignored and Unit is returned.
        Intrinsics.checkNotNullParameter((ImUpdate) o, "it");
        kotlin.Unit kunit = kotlin.Unit.INSTANCE;
        return kunit;
    }

    static {
        INSTANCE = new NoopImUpdateHandler();
    }
}
