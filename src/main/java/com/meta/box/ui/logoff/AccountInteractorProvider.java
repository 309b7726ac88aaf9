/*
 * Resolves the AccountInteractor from the Koin scope of the owning component when invoked.
 * LogoffAgreementFragment wraps it in a synchronized lazy, so the lookup runs once per fragment
 * instead of once per access.
 */
package com.meta.box.ui.logoff;

import android.content.ComponentCallbacks;

import app.interactor.AccountInteractor;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.android.ext.android.AndroidKoinScopeExtKt;
import org.koin.core.qualifier.Qualifier;

public final class AccountInteractorProvider extends Lambda implements Function0 {
    public final ComponentCallbacks owner;

    /**
     * qualifier and parameters are not stored, so every invoke does the same unqualified
     * AccountInteractor lookup for owner.
     */
    public AccountInteractorProvider(ComponentCallbacks owner, Qualifier qualifier, Function0 parameters) {
        super(0);
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        // Koin's get throws if no AccountInteractor definition is found in that scope.
        return AndroidKoinScopeExtKt.getKoinScope(this.owner).get(Reflection.getOrCreateKotlinClass(AccountInteractor.class), null, null);
    }
}
