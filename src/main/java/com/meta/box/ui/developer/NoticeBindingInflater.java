/*
 * Zero-argument function that inflates DialogFragmentNoticeBinding with the host's view-binding
 * layout inflater; DemoNoticeDialogFragment passes itself as host and hands this to its
 * LifecycleViewBindingProperty.
 */
package com.meta.box.ui.developer;

import app.args.property.ViewBindingHost;

import com.meta.box.databinding.DialogFragmentNoticeBinding;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class NoticeBindingInflater extends Lambda implements Function0 {
    public final ViewBindingHost host;

    public NoticeBindingInflater(ViewBindingHost host) {
        super(0);
        this.host = host;
    }

    @Override
    public Object invoke() {
        return DialogFragmentNoticeBinding.inflate(this.host.viewBindingLayoutInflater());
    }
}
