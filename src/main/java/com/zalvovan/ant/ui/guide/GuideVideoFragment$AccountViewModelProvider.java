/*
 * Resolves the AccountViewModel from the Koin scope of the given component when invoked.
 * GuideVideoFragment holds it in a synchronized lazy value, so the lookup runs at most once per
 * fragment.
 */
package com.zalvovan.ant.ui.guide;

import android.content.ComponentCallbacks;

import com.app.main.model.account.AccountViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.android.ext.android.AndroidKoinScopeExtKt;
import org.koin.core.qualifier.Qualifier;

public final class GuideVideoFragment$AccountViewModelProvider extends Lambda implements Function0<AccountViewModel> {
    public final ComponentCallbacks callbacks;

    public GuideVideoFragment$AccountViewModelProvider(ComponentCallbacks componentCallbacks, Qualifier qualifier, Function0 parameters) {
        super(0);
        this.callbacks = componentCallbacks;
    }

    @Override
    public final AccountViewModel invoke() {
        // Null qualifier and parameters select the default AccountViewModel definition.
        return (AccountViewModel) AndroidKoinScopeExtKt.getKoinScope(this.callbacks).get(Reflection.getOrCreateKotlinClass(AccountViewModel.class), null, null);
    }
}
