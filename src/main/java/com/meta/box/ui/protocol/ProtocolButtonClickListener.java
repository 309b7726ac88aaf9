/*
 * Handles taps on the two protocol dialog buttons. One class serves both: it switches on which to
 * run the host's nope or agree callback and then dismisses the dialog, so the callbacks are read
 * at click time rather than when the listener is built.
 */
package com.meta.box.ui.protocol;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ProtocolButtonClickListener extends Lambda<Unit> implements Function1<View, Unit> {
    // 0: decline button, 1: accept button
    public final int which;
    /**
     * Held as Object but cast to ProtocolDialogFragment on every click, so a host of any other
     * type fails with ClassCastException.
     */
    public final Object host;

    public ProtocolButtonClickListener(int which, Object host) {
        super(1);
        this.which = which;
        this.host = host;
    }

    @Override
    public final Unit invoke(View view) {
        int which = this.which;
        if (which == 0) {
            Intrinsics.checkNotNullParameter(view, "it");
            Function0<Unit> nope = ((ProtocolDialogFragment) this.host).getNope();
            // The callbacks are optional: a null one is skipped and the dialog still closes.
            if (nope != null) {
                nope.invoke();
            }
            ((ProtocolDialogFragment) this.host).dismissAllowingStateLoss();
            return Unit.INSTANCE;
        } else if (which == 1) {
            Intrinsics.checkNotNullParameter(view, "it");
            Function0<Unit> agree = ((ProtocolDialogFragment) this.host).getAgree();
            if (agree != null) {
                agree.invoke();
            }
            ((ProtocolDialogFragment) this.host).dismissAllowingStateLoss();
            return Unit.INSTANCE;
        } else {
            throw null;
        }
    }
}
