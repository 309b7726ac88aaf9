package com.meta.box.ui.logoff;

import android.content.ComponentCallbacks;

import app.interactor.AccountInteractor;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.android.ext.android.AndroidKoinScopeExtKt;
import org.koin.core.qualifier.Qualifier;

public final class AccountInteractorProvider extends Lambda implements Function0 {
    public final ComponentCallbacks this$0;

    /**
     * qualifier and parameters are not stored, so every invoke does the same unqualified
     * AccountInteractor lookup for this$0.
     */
    public AccountInteractorProvider(ComponentCallbacks componentCallbacks, Qualifier qualifier, Function0 parameters) {
        super(0);
        this.this$0 = componentCallbacks;
    }

    @Override
    public final Object invoke() {
        return AndroidKoinScopeExtKt.getKoinScope(this.this$0).get(Reflection.getOrCreateKotlinClass(AccountInteractor.class), null, null);
    }
}
