/*
 * Produces PlayerViewModel through Koin for a ViewModelStoreOwner. invoke describes the request by
 * class and owner, lets Koin pick a ViewModelProvider factory from the global root scope, and
 * resolves the instance through a provider built on the owner's store.
 */
package com.meta.box.ui.player;

import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.qualifier.Qualifier;
import androidx.lifecycle.ViewModelProvider;
import org.koin.androidx.viewmodel.ViewModelParameter;
import org.koin.androidx.viewmodel.ViewModelResolverKt;
import org.koin.core.context.GlobalContext;

public final class PlayerViewModelInitializer extends Lambda implements Function0 {
    @Override
    public Object invoke() {
        ViewModelParameter parameter = new ViewModelParameter(Reflection.getOrCreateKotlinClass(PlayerViewModel.class), null, null, null, this.owner, null);
        // Because the provider is built on the owner's ViewModelStore, resolving again for the
        // same owner returns the stored view model rather than creating a new one.
        return ViewModelResolverKt.resolveInstance(new ViewModelProvider(this.owner, ViewModelResolverKt.pickFactory(GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope(), parameter)), parameter);
    }

    public PlayerViewModelInitializer(ViewModelStoreOwner viewModelStoreOwner, Qualifier qualifier, Function0 parameters) {
        super(0);
        this.owner = viewModelStoreOwner;
    }

    public final ViewModelStoreOwner owner;
}
