/*
 * Zero-argument function that inflates DialogFragmentPermissionBinding with the layout inflater of
 * its ViewBindingHost; PermissionDialogFragment passes itself as that host and hands this function
 * to its LifecycleViewBindingProperty.
 */
package com.meta.box.ui.permission;

import app.args.property.ViewBindingHost;

import com.meta.box.databinding.DialogFragmentPermissionBinding;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class BindingInflater extends Lambda<DialogFragmentPermissionBinding> implements Function0<DialogFragmentPermissionBinding> {
    public final ViewBindingHost $host;

    public BindingInflater(ViewBindingHost viewBindingHost) {
        super(0);
        this.$host = viewBindingHost;
    }

    @Override
    public DialogFragmentPermissionBinding invoke() {
        return DialogFragmentPermissionBinding.inflate(this.$host.viewBindingLayoutInflater());
    }
}
