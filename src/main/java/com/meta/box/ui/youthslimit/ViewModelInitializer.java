/*
 * Creates the YouthsHomeViewModel for a given store owner through Koin's AndroidX support. It
 * builds a view model parameter for that class and owner, picks a factory from the global root
 * scope, and resolves the instance through a ViewModelProvider on the owner.
 */
package com.meta.box.ui.youthslimit;

import androidx.lifecycle.ViewModelStoreOwner;

import org.koin.core.qualifier.Qualifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import androidx.lifecycle.ViewModelProvider;
import org.koin.androidx.viewmodel.ViewModelParameter;
import org.koin.androidx.viewmodel.ViewModelResolverKt;
import org.koin.core.context.GlobalContext;

public final class ViewModelInitializer extends Lambda<YouthsHomeViewModel> implements Function0<YouthsHomeViewModel> {
    public final ViewModelStoreOwner owner;

    public ViewModelInitializer(ViewModelStoreOwner owner, Qualifier qualifier, Function0 parameters) {
        super(0);
        this.owner = owner;
    }

    @Override
    public final YouthsHomeViewModel invoke() {
        // Because the provider is bound to the owner's ViewModelStore, repeated calls for the same
        // owner return the stored instance while it is retained.
        ViewModelParameter parameter = new ViewModelParameter(Reflection.getOrCreateKotlinClass(YouthsHomeViewModel.class), null, null, null, this.owner, null);
        return (YouthsHomeViewModel) ViewModelResolverKt.resolveInstance(new ViewModelProvider(this.owner, ViewModelResolverKt.pickFactory(GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope(), parameter)), parameter);
    }
}
