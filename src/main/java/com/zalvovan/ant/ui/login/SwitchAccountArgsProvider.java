/*
 * Supplies the host fragment's arguments Bundle to the NavArgsLazy that
 * SwitchAccountDialogFragment uses for SwitchAccountArgs.
 */
package com.zalvovan.ant.ui.login;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SwitchAccountArgsProvider extends Lambda implements Function0 {
    public final Fragment host;

    public SwitchAccountArgsProvider(Fragment fragment) {
        super(0);
        this.host = fragment;
    }

    @Override
    public Object invoke() {
        Bundle arguments = this.host.getArguments();
        if (arguments != null) {
            return arguments;
        }
        // When the fragment has no arguments this throws IllegalStateException rather than
        // returning null.
        throw new IllegalStateException("Fragment " + this.host + " has null arguments");
    }
}
