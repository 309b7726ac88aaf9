/*
 * Returns the fragment's arguments bundle, and throws when none was set. NavArgsLazy in
 * GuideVideoFragment calls it to build GuideVideoArgs.
 */
package com.zalvovan.ant.ui.guide;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class GuideVideoFragment$ArgumentsProvider extends Lambda implements Function0<Bundle> {
    public final Fragment fragment;

    public GuideVideoFragment$ArgumentsProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public Bundle invoke() {
        Bundle arguments = this.fragment.getArguments();
        if (arguments != null) {
            return arguments;
        }
        StringBuilder message = new StringBuilder("Fragment ");
        message.append(this.fragment);
        message.append(" has null arguments");
        // The message includes the fragment's string form, which identifies the fragment that was
        // opened without arguments.
        throw new IllegalStateException(message.toString());
    }
}
