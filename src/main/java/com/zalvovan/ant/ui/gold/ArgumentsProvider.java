/*
 * Supplies a fragment's argument Bundle on demand as a zero-argument Kotlin function. The fragment
 * is captured at construction but queried only when invoke runs, so arguments set after
 * construction are still seen.
 */
package com.zalvovan.ant.ui.gold;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import core.strings.util.builder.StringBuilderUtils;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ArgumentsProvider extends Lambda implements Function0<Bundle> {
    public final Fragment $this_navArgs;

    public ArgumentsProvider(Fragment fragment) {
        super(0);
        this.$this_navArgs = fragment;
    }

    @Override
    public final Bundle invoke() {
        Bundle arguments = this.$this_navArgs.getArguments();
        if (arguments != null) {
            return arguments;
        }
        // A fragment with no arguments fails fast here instead of yielding an empty Bundle.
        throw new IllegalStateException(StringBuilderUtils.appendAndToString(StringBuilderUtils.newBuilder("Fragment "), this.$this_navArgs, " has null arguments"));
    }
}
