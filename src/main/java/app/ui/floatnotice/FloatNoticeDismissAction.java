/*
 * Adapts the integer-code callback into an animator end callback: whichever Animator ends, it
 * calls the wrapped callback with -2 and returns Unit.
 */
package app.ui.floatnotice;

import android.animation.Animator;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class FloatNoticeDismissAction extends Lambda<Unit> implements Function1<Animator, Unit> {
    public final Function1<? super Integer, Unit> action;

    public FloatNoticeDismissAction(Function1<? super Integer, Unit> action) {
        // Arity 1 for Kotlin's Lambda base, matching Function1.
        super(1);
        this.action = action;
    }

    @Override
    public Unit invoke(Animator animator) {
        this.action.invoke(-2);
        return Unit.INSTANCE;
    }
}
