/*
 * Builds the logoff agreement screen's view binding from its host's layout inflater.
 * LogoffAgreementFragment hands it to its lifecycle binding property, which decides when invoke
 * runs.
 */
package com.meta.box.ui.logoff;

import app.args.property.ViewBindingHost;

import com.meta.box.databinding.FragmentLogoffAgreementBinding;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class BindingInflater extends Lambda implements Function0 {
    public final ViewBindingHost $host;

    public BindingInflater(ViewBindingHost viewBindingHost) {
        super(0);
        this.$host = viewBindingHost;
    }

    @Override
    public Object invoke() {
        return FragmentLogoffAgreementBinding.inflate(this.$host.viewBindingLayoutInflater());
    }
}
