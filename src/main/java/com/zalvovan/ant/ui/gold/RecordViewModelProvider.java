/*
 * Resolves a RecordViewModel through androidx's ViewModelProvider on the stored owner, using a
 * factory that Koin picks from its root scope. The instance lives in the owner's ViewModelStore,
 * so repeated calls for the same owner return the same view model. AccountDetailFragment passes
 * itself as the owner.
 */
package com.zalvovan.ant.ui.gold;

import androidx.lifecycle.ViewModelStoreOwner;

import shared.gold.app.ui.account.viewmodel.RecordViewModel;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.qualifier.Qualifier;
import org.koin.androidx.viewmodel.ViewModelParameter;
import org.koin.androidx.viewmodel.ViewModelResolverKt;
import org.koin.core.context.GlobalContext;

public final class RecordViewModelProvider extends Lambda implements Function0 {
    public final ViewModelStoreOwner $this_activityViewModels;

    /**
     * The qualifier and parameters are ignored; the ViewModelParameter carries only the class and
     * the owner.
     */
    public RecordViewModelProvider(ViewModelStoreOwner viewModelStoreOwner, Qualifier qualifier, Function0 parameters) {
        super(0);
        this.$this_activityViewModels = viewModelStoreOwner;
    }

    @Override
    public Object invoke() {
        ViewModelParameter parameter = new ViewModelParameter(Reflection.getOrCreateKotlinClass(RecordViewModel.class), null, null, null, this.$this_activityViewModels, null);
        return ViewModelResolverKt.resolveInstance(new ViewModelProvider(this.$this_activityViewModels, ViewModelResolverKt.pickFactory(GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope(), parameter)), parameter);
    }
}
