package com.meta.box.ui.logoff;

import app.args.property.ViewBindingHost;

import com.meta.box.databinding.FragmentLogoffAgreementBinding;

import y.v.c.a;
import y.v.d.k;

public final class BindingInflater extends k implements a {
    public final ViewBindingHost $host;

    public BindingInflater(ViewBindingHost viewBindingHost) {
        super(0);
        this.$host = viewBindingHost;
    }

    @Override
    public Object invoke() {
        // Inflates with the host's layout inflater and no parent view, so no parent layout params
        // are applied to the root.
        return FragmentLogoffAgreementBinding.inflate(this.$host.viewBindingLayoutInflater());
    }
}
