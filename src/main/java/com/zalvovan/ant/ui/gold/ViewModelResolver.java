/*
 * Resolves an AccountViewModel from the Koin container reachable through a component, acting as
 * the initializer of a lazy view-model property.
 */
package com.zalvovan.ant.ui.gold;

import android.content.ComponentCallbacks;

import core.feature.main.viewmodel.account.AccountViewModel;
import org.koin.android.ext.android.ComponentCallbackExtKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.qualifier.Qualifier;

public final class ViewModelResolver extends Lambda implements Function0 {
    public final ComponentCallbacks $this_viewModel;

    public ViewModelResolver(ComponentCallbacks componentCallbacks, Qualifier qualifier, Function0 parameters) {
        super(0);
        this.$this_viewModel = componentCallbacks;
    }

    @Override
    public final Object invoke() {
        // The lookup passes no qualifier and no parameters, so the result is whatever Koin's plain
        // definition for AccountViewModel yields.
        return ComponentCallbackExtKt.getKoin(this.$this_viewModel).get(Reflection.getOrCreateKotlinClass(AccountViewModel.class), null, null);
    }
}
