package com.meta.box.ui.dialog;

import app.args.property.ViewBindingHost;

import com.meta.box.databinding.DialogFragmentSimpleBinding;

import y.v.c.a;
import y.v.d.k;

/**
 * Creates the dialog's view binding from the host's layout inflater, for SimpleDialogFragment's
 * binding property.
 */
public final class BindingInflater extends k implements a {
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
