/*
 * Looks up the UserInfoViewModel from Koin through the stored component each time it is invoked.
 * AntSettingFragment holds it in a synchronized lazy to check whether the user is logged in.
 */
package com.zalvovan.ant.ui.gold;

import android.content.ComponentCallbacks;

import shared.platform.app.data.account.UserInfoViewModel;
import org.koin.android.ext.android.ComponentCallbackExtKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.qualifier.Qualifier;

public final class AccountStateProvider extends Lambda implements Function0 {
    public final ComponentCallbacks $this_viewModel;

    /**
     * The qualifier and parameters are not kept, so the lookup is unqualified and passes no
     * parameters.
     */
    public AccountStateProvider(ComponentCallbacks componentCallbacks, Qualifier qualifier, Function0 parameters) {
        super(0);
        this.$this_viewModel = componentCallbacks;
    }

    @Override
    public final Object invoke() {
        return ComponentCallbackExtKt.getKoin(this.$this_viewModel).get(Reflection.getOrCreateKotlinClass(UserInfoViewModel.class), null, null);
    }
}
