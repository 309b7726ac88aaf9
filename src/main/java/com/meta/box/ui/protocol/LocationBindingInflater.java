package com.meta.box.ui.protocol;

import app.args.property.ViewBindingHost;

import com.meta.box.databinding.DialogLocationBinding;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Inflates the location dialog's binding from the host's inflater.
 */
public final class LocationBindingInflater extends Lambda<DialogLocationBinding> implements Function0<DialogLocationBinding> {
    public final ViewBindingHost host;

    public LocationBindingInflater(ViewBindingHost viewBindingHost) {
        super(0);
        this.host = viewBindingHost;
    }

    @Override
    public DialogLocationBinding invoke() {
        return DialogLocationBinding.inflate(this.host.viewBindingLayoutInflater());
    }
}
