/*
 * Inflates the cash-record detail binding with the host's layout inflater each time it is invoked.
 * AccountDetailFragment passes it to its lifecycle-bound binding delegate.
 */
package com.zalvovan.ant.ui.gold;

import shared.platform.app.databinding.CashRecordDetailBinding;
import shared.platform.app.util.binding.FragmentHost;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class BindingProvider extends Lambda implements Function0 {
    public final FragmentHost $this_viewBindingFragment;

    public BindingProvider(FragmentHost fragmentHost) {
        super(0);
        this.$this_viewBindingFragment = fragmentHost;
    }

    @Override
    public Object invoke() {
        return CashRecordDetailBinding.inflate(this.$this_viewBindingFragment.getLayoutInflater());
    }
}
