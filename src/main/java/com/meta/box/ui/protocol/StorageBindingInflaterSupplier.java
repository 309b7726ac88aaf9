package com.meta.box.ui.protocol;

import app.args.property.ViewBindingHost;

import com.meta.box.databinding.DialogStoreBinding;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Inflates the storage dialog's binding from the host's inflater.
 */
public final class StorageBindingInflaterSupplier extends Lambda<DialogStoreBinding> implements Function0<DialogStoreBinding> {
    public final ViewBindingHost host;

    public StorageBindingInflaterSupplier(ViewBindingHost viewBindingHost) {
        super(0);
        this.host = viewBindingHost;
    }

    @Override
    public DialogStoreBinding invoke() {
        return DialogStoreBinding.inflate(this.host.viewBindingLayoutInflater());
    }
}
