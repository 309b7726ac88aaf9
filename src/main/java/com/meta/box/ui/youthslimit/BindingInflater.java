/*
 * Builds the toggle page's view binding on demand by inflating it with the layout inflater that
 * the given host supplies, so a lazy binding property can create it when it is first read.
 */
package com.meta.box.ui.youthslimit;

import app.args.property.ViewBindingHost;

import com.meta.box.databinding.FragmentToggleYouthsLimitBinding;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class BindingInflater extends Lambda<FragmentToggleYouthsLimitBinding> implements Function0<FragmentToggleYouthsLimitBinding> {
    public final ViewBindingHost host;

    public BindingInflater(ViewBindingHost host) {
        super(0);
        this.host = host;
    }

    @Override
    public FragmentToggleYouthsLimitBinding invoke() {
        return FragmentToggleYouthsLimitBinding.inflate(this.host.viewBindingLayoutInflater());
    }
}
