/*
 * Inflates the simple dialog's view binding using the layout inflater supplied by the host it was
 * created with, returning a new DialogFragmentSimpleBinding on each call.
 */
package com.meta.box.ui.dialog;

import app.args.property.ViewBindingHost;

import com.meta.box.databinding.DialogFragmentSimpleBinding;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class BindingInflater extends Lambda implements Function0 {
    public final ViewBindingHost host;

    public BindingInflater(ViewBindingHost host) {
        super(0);
        this.host = host;
    }

    @Override
    public Object invoke() {
        return DialogFragmentSimpleBinding.inflate(this.host.viewBindingLayoutInflater());
    }
}
