package com.meta.box.ui.youthslimit;

import androidx.lifecycle.ViewModelStoreOwner;

import app.support.android.ext.CoroutineUtils;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

/**
 * Lazy factory for the YouthsHomeFragment view model. The model is scoped to owner's
 * ViewModelStore, so the same instance comes back while that store lives.
 */
public final class ViewModelInitializer extends Lambda implements Function0<YouthsHomeViewModel> {
    public final ViewModelStoreOwner owner;

    public ViewModelInitializer(ViewModelStoreOwner owner, d0.b.c.n.a qualifier, Function0 parameters) {
        super(0);
        this.owner = owner;
    }

    @Override // kotlin.jvm.functions.Function0
    public final YouthsHomeViewModel invoke() {
        // Must first run while owner can provide its ViewModelStore, for a fragment once it is
        // attached.
        return (YouthsHomeViewModel) CoroutineUtils.getViewModel(this.owner, null, Reflection.getOrCreateKotlinClass(YouthsHomeViewModel.class), null);
    }
}
