/*
 * Supplies the record screen's view binding on demand: invoke inflates
 * FragmentCashRecordDetailBinding with the host's inflater, and WithdrawRecordFragment gives this
 * object to LifecycleViewBindingProperty as the binding's factory.
 */
package com.zalvovan.ant.ui.withdraw;

import app.main.shared.databinding.FragmentCashRecordDetailBinding;
import app.main.shared.util.binding.FragmentHost;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class WithdrawRecordBindingInflater extends Lambda implements Function0 {
    public final FragmentHost host;

    public WithdrawRecordBindingInflater(FragmentHost fragmentHost) {
        super(0);
        this.host = fragmentHost;
    }

    @Override
    public Object invoke() {
        return FragmentCashRecordDetailBinding.inflate(this.host.getInflater());
    }
}
