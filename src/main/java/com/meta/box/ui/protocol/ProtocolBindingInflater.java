/*
 * Builds the protocol dialog's view binding: invoke inflates DialogProtocolAgainBinding with the
 * layout inflater that the ViewBindingHost given at construction provides.
 */
package com.meta.box.ui.protocol;

import app.args.property.ViewBindingHost;

import com.meta.box.databinding.DialogProtocolAgainBinding;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ProtocolBindingInflater extends Lambda implements Function0 {
    @Override
    public Object invoke() {
        return DialogProtocolAgainBinding.inflate(this.host.viewBindingLayoutInflater());
    }

    public ProtocolBindingInflater(ViewBindingHost viewBindingHost) {
        super(0);
        this.host = viewBindingHost;
    }

    public final ViewBindingHost host;
}
