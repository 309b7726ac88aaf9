/*
 * Gives NavArgsLazy the dialog's argument Bundle: invoke returns the host fragment's arguments, or
 * throws IllegalStateException naming the fragment when none were set, so arguments must be
 * attached before getArgs is first called.
 */
package com.zalvovan.ant.ui.withdraw;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class WithdrawResultArgsProvider extends Lambda implements Function0 {
    public final Fragment host;

    public WithdrawResultArgsProvider(Fragment fragment) {
        super(0);
        this.host = fragment;
    }

    @Override
    public final Bundle invoke() {
        Bundle arguments = this.host.getArguments();
        if (arguments != null) {
            return arguments;
        }
        throw new IllegalStateException(new StringBuilder("Fragment ").append(this.host).append(" has null arguments").toString());
    }
}
