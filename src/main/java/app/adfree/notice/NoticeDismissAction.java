/*
 * Adapts a Boolean callback to a no-argument Kotlin function. Each invoke passes TRUE to the
 * callback and returns Unit.
 */
package app.adfree.notice;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class NoticeDismissAction extends Lambda implements Function0 {
    public final Function1<Boolean, Unit> callback;

    @SuppressWarnings("unchecked")
    public NoticeDismissAction(Function1<? super Boolean, Unit> callback) {
        // Arity 0 matches Function0.
        super(0);
        // The unchecked cast drops the wildcard; this class only ever passes Boolean.TRUE to the
        // callback.
        this.callback = (Function1<Boolean, Unit>) callback;
    }

    @Override
    public Object invoke() {
        this.callback.invoke(Boolean.TRUE);
        return Unit.INSTANCE;
    }
}
