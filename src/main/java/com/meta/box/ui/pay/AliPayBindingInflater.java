package com.meta.box.ui.pay;

import app.args.property.ViewBindingHost;

import com.meta.box.databinding.ActivityPayAlipayBinding;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Creates the Alipay activity's view binding from the host's layout inflater.
 */
public final class AliPayBindingInflater extends Lambda implements Function0 {
    public final ViewBindingHost host;

    public AliPayBindingInflater(ViewBindingHost host) {
        super(0);
        this.host = host;
    }

    @Override
    public Object invoke() {
        return ActivityPayAlipayBinding.inflate(this.host.viewBindingLayoutInflater());
    }
}
