package com.zalvovan.ant.ui.withdraw;

import androidx.lifecycle.ViewModelStoreOwner;

import app.feature.wallet.withdraw.record.viewmodel.WithdrawRecordViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class WithdrawRecordViewModelFactory extends Lambda implements Function0 {
    public final ViewModelStoreOwner owner;

    /**
     * Only the owner is kept. The qualifier and parameters arguments are dropped, and the lookup
     * below always passes null in their place.
     */
    public WithdrawRecordViewModelFactory(ViewModelStoreOwner viewModelStoreOwner, y1.b.c.l.a qualifier, Function0 parameters) {
        super(0);
        this.owner = viewModelStoreOwner;
    }

    @Override
    public Object invoke() {
        return b.q.a.n.a.b0(this.owner, null, Reflection.getOrCreateKotlinClass(WithdrawRecordViewModel.class), null);
    }
}
