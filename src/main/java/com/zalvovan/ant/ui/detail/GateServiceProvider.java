/*
 * Looks up the UserViewModel from Koin through the stored component each time it is invoked.
 * AntGameDetailFragment holds it in a synchronized lazy to read and clear the ad-init-pending
 * login state.
 */
package com.zalvovan.ant.ui.detail;

import android.content.ComponentCallbacks;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.qualifier.Qualifier;

import org.koin.android.ext.android.ComponentCallbackExtKt;
import shared.gold.app.feature.user.UserViewModel;

public final class GateServiceProvider extends Lambda implements Function0 {
    public final ComponentCallbacks $this_viewModel;

    /**
     * The qualifier and parameters are not kept, so the lookup is unqualified and passes no
     * parameters.
     */
    public GateServiceProvider(ComponentCallbacks componentCallbacks, Qualifier qualifier, Function0 parameters) {
        super(0);
        this.$this_viewModel = componentCallbacks;
    }

    @Override
    public final Object invoke() {
        return ComponentCallbackExtKt.getKoin(this.$this_viewModel).get(Reflection.getOrCreateKotlinClass(UserViewModel.class), null, null);
    }
}
