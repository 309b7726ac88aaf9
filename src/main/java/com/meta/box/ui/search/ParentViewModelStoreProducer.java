package com.meta.box.ui.search;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;

/**
 * The view model store of the owner that ownerProducer gives (the parent fragment).
 */
public final class ParentViewModelStoreProducer implements Function0<ViewModelStore> {
    public final Function0<?> ownerProducer;

    public ParentViewModelStoreProducer(Function0<?> ownerProducer) {
        this.ownerProducer = ownerProducer;
    }

    @Override
    public ViewModelStore invoke() {
        return ((ViewModelStoreOwner) ownerProducer.invoke()).getViewModelStore();
    }
}
