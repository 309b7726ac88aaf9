/*
 * Zero-argument function that inflates FragmentDemoBinding with the host's view-binding layout
 * inflater; DemoFragment passes itself as host and hands this to its LifecycleViewBindingProperty.
 */
package com.meta.box.ui.developer;

import app.args.property.ViewBindingHost;

import com.meta.box.databinding.FragmentDemoBinding;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DemoBindingInflater extends Lambda implements Function0 {
    public final ViewBindingHost host;

    public DemoBindingInflater(ViewBindingHost host) {
        super(0);
        this.host = host;
    }

    @Override
    public Object invoke() {
        return FragmentDemoBinding.inflate(this.host.viewBindingLayoutInflater());
    }
}
