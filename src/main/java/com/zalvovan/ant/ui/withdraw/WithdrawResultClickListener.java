/*
 * Handles the two buttons of WithdrawResultDialogFragment, choosing the behavior by the action
 * code given at construction. Code 0 marks the dialog confirmed and then dismisses it. Code 1 only
 * dismisses it, so onDismiss reports whatever confirmed already holds.
 */
package com.zalvovan.ant.ui.withdraw;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class WithdrawResultClickListener extends Lambda implements Function1 {
    public final Object $this_initView;
    // 0: right button (confirm), 1: left button
    public final int action;

    public WithdrawResultClickListener(int action, Object fragment) {
        super(1);
        this.action = action;
        this.$this_initView = fragment;
    }

    @Override
    public final Object invoke(Object o) {
        int i = this.action;
        if (i != 0) {
            if (i == 1) {
                Intrinsics.checkNotNullParameter((View) o, "it");
                ((WithdrawResultDialogFragment) this.$this_initView).dismiss();
                return Unit.INSTANCE;
            }
            throw null;
        }
        Intrinsics.checkNotNullParameter((View) o, "it");
        WithdrawResultDialogFragment withdrawResultDialogFragment = (WithdrawResultDialogFragment) this.$this_initView;
        // Set before dismiss because onDismiss reads confirmed to build the value it hands to
        // onDismissCallback.
        withdrawResultDialogFragment.confirmed = true;
        withdrawResultDialogFragment.dismiss();
        return Unit.INSTANCE;
    }
}
