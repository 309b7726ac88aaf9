/*
 * Supplies the protocol dialog's view binding and serves as the factory for the binding property
 * in ProtocolDialogFragment, which UpdateProtocolDialogFragment inherits.
 */
package com.meta.box.ui.protocol;

import app.args.property.ViewBindingHost;

import com.meta.box.databinding.DialogProtocolFragmentBinding;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class BindingInflaterSupplier extends Lambda<DialogProtocolFragmentBinding> implements Function0<DialogProtocolFragmentBinding> {
    public final ViewBindingHost host;

    public BindingInflaterSupplier(ViewBindingHost viewBindingHost) {
        super(0);
        this.host = viewBindingHost;
    }

    @Override
    public DialogProtocolFragmentBinding invoke() {
        // Each call inflates a new binding from the host's layout inflater, and nothing is cached
        // here.
        return DialogProtocolFragmentBinding.inflate(this.host.viewBindingLayoutInflater());
    }
}
