/*
 * Handles a click on one of ProtocolAgainDialogFragment's three buttons. The index fixed at
 * construction selects which callback field of the dialog to read, the callback runs if it is
 * still set, and the dialog is then dismissed. The field is read at click time rather than at
 * construction, so clearing it in onDestroyView takes effect at once.
 */
package com.meta.box.ui.protocol;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ProtocolButtonListener extends Lambda implements Function1 {
    // Index 0 runs the agree callback, 1 the decline callback, 2 the protocol callback; each then dismisses.
    @Override
    public final Object invoke(Object view) {
        int index = this.buttonIndex;
        if (index != 0) {
            if (index != 1) {
                if (index != 2) {
                    throw null;
                }
                // The clicked view is only checked for null; nothing else reads it.
                Intrinsics.checkNotNullParameter((View) view, "it");
                Function0 callback = ((ProtocolAgainDialogFragment) this.owner).check;
                if (callback != null) {
                    callback.invoke();
                }
                ((ProtocolAgainDialogFragment) this.owner).dismissAllowingStateLoss();
                return Unit.INSTANCE;
            }
            Intrinsics.checkNotNullParameter((View) view, "it");
            Function0 callback = ((ProtocolAgainDialogFragment) this.owner).nope;
            if (callback != null) {
                callback.invoke();
            }
            ((ProtocolAgainDialogFragment) this.owner).dismissAllowingStateLoss();
            return Unit.INSTANCE;
        }
        Intrinsics.checkNotNullParameter((View) view, "it");
        Function0 callback = ((ProtocolAgainDialogFragment) this.owner).agree;
        if (callback != null) {
            callback.invoke();
        }
        ((ProtocolAgainDialogFragment) this.owner).dismissAllowingStateLoss();
        return Unit.INSTANCE;
    }

    public ProtocolButtonListener(int index, Object owner) {
        super(1);
        this.buttonIndex = index;
        this.owner = owner;
    }

    public final int buttonIndex;
    /**
     * Typed as Object and cast in each branch, so it must be a ProtocolAgainDialogFragment or the
     * cast throws on click.
     */
    public final Object owner;
}
