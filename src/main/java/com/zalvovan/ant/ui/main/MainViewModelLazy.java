/*
 * Resolver for a lazy that obtains the AntMainViewModel for a ViewModelStoreOwner. It builds a
 * Koin view model request and serves it through an AndroidX ViewModelProvider, so the instance
 * lives in the owner's store.
 */
package com.zalvovan.ant.ui.main;

import androidx.lifecycle.ViewModelStoreOwner;

import app.variant.core.ui.main.AntMainViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.qualifier.Qualifier;
import androidx.lifecycle.ViewModelProvider;
import org.koin.androidx.viewmodel.ViewModelParameter;
import org.koin.androidx.viewmodel.ViewModelResolverKt;
import org.koin.core.context.GlobalContext;

public final class MainViewModelLazy extends Lambda implements Function0 {
    public final ViewModelStoreOwner $owner;

    @Override
    public Object invoke() {
        // The request names only the class and the owner; qualifier, state and parameters are all
        // left null.
        ViewModelParameter parameter = new ViewModelParameter(Reflection.getOrCreateKotlinClass(AntMainViewModel.class), null, null, null, this.$owner, null);
        // The factory comes from Koin's global root scope, while the provider is bound to the
        // owner's ViewModelStore, so repeated calls for the same owner return the stored instance
        // instead of creating a new one.
        return ViewModelResolverKt.resolveInstance(new ViewModelProvider(this.$owner, ViewModelResolverKt.pickFactory(GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope(), parameter)), parameter);
    }

    /**
     * The qualifier and parameters arguments are ignored; only the owner is kept.
     */
    public MainViewModelLazy(ViewModelStoreOwner viewModelStoreOwner, Qualifier qualifier, Function0 parameters) {
        super(0);
        this.$owner = viewModelStoreOwner;
    }
}
