/*
 * Builds WithdrawRecordViewModel through Koin for the given ViewModelStoreOwner. invoke describes
 * the class and owner in a ViewModelParameter, picks a factory from Koin's root scope, and
 * resolves the instance through a ViewModelProvider bound to that owner. Repeated calls for one
 * owner therefore return the instance already held in its ViewModelStore.
 */
package com.zalvovan.ant.ui.withdraw;

import androidx.lifecycle.ViewModelStoreOwner;

import app.feature.wallet.withdraw.record.viewmodel.WithdrawRecordViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.qualifier.Qualifier;
import androidx.lifecycle.ViewModelProvider;
import org.koin.androidx.viewmodel.ViewModelParameter;
import org.koin.androidx.viewmodel.ViewModelResolverKt;
import org.koin.core.context.GlobalContext;

public final class WithdrawRecordViewModelFactory extends Lambda implements Function0 {
    public final ViewModelStoreOwner owner;

    public WithdrawRecordViewModelFactory(ViewModelStoreOwner viewModelStoreOwner, Qualifier qualifier, Function0 parameters) {
        super(0);
        this.owner = viewModelStoreOwner;
    }

    @Override
    public Object invoke() {
        ViewModelParameter parameter = new ViewModelParameter(Reflection.getOrCreateKotlinClass(WithdrawRecordViewModel.class), null, null, null, this.owner, null);
        // Koin must already be started, because the root scope is taken from the global context.
        return ViewModelResolverKt.resolveInstance(new ViewModelProvider(this.owner, ViewModelResolverKt.pickFactory(GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope(), parameter)), parameter);
    }
}
