/*
 * Click handler for the two dialog buttons, chosen by index: 0 records result 0 (left) and 1
 * records result 1 (right) on the SimpleDialogFragment, then dismisses it allowing state loss, so
 * that onDismiss can publish the recorded choice.
 */
package com.meta.box.ui.dialog;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ButtonClickListener extends Lambda implements Function1 {
    public final int index;
    public final Object fragment;

    public ButtonClickListener(int index, Object fragment) {
        super(1);
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object view) {
        switch(this.index) {
            case 0:
                // The result must be set before dismissing, because onDismiss reads it to build
                // the fragment result.
                Intrinsics.checkNotNullParameter((View) view, "it");
                ((SimpleDialogFragment)this.fragment).result = 0;
                ((SimpleDialogFragment)this.fragment).dismissAllowingStateLoss();
                return Unit.INSTANCE;
            case 1:
                Intrinsics.checkNotNullParameter((View) view, "it");
                ((SimpleDialogFragment)this.fragment).result = 1;
                ((SimpleDialogFragment)this.fragment).dismissAllowingStateLoss();
                return Unit.INSTANCE;
            default:
                throw null;
        }
    }
}
