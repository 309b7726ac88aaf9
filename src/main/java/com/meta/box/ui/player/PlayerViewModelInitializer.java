package com.meta.box.ui.player;

import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

/**
 * Resolves PlayerViewModel by class for the stored owner. The qualifier and parameters arguments
 * are discarded.
 */
public final class PlayerViewModelInitializer extends Lambda implements Function0 {
    @Override
    public Object invoke() {
        return b.s.a.e.a.o0(this.owner, null, Reflection.getOrCreateKotlinClass(PlayerViewModel.class), null);
    }

    public PlayerViewModelInitializer(ViewModelStoreOwner viewModelStoreOwner, d0.b.c.n.a qualifier, Function0 parameters) {
        super(0);
        this.owner = viewModelStoreOwner;
    }

    public final ViewModelStoreOwner owner;
}
