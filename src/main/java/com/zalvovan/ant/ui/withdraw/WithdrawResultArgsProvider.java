package com.zalvovan.ant.ui.withdraw;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Supplies the bundle that NavArgsLazy reads. A fragment with no arguments gets an
 * IllegalStateException that names the fragment, rather than a null bundle.
 */
public final class WithdrawResultArgsProvider extends Lambda implements Function0 {
    public final Fragment $this_navArgs;

    public WithdrawResultArgsProvider(Fragment fragment) {
        super(0);
        this.$this_navArgs = fragment;
    }

    @Override
    public final Bundle invoke() {
        Bundle arguments = this.$this_navArgs.getArguments();
        if (arguments != null) {
            return arguments;
        }
        throw new IllegalStateException(new StringBuilder("Fragment ").append(this.$this_navArgs).append(" has null arguments").toString());
    }
}
