/*
 * Resolver for a lazy that fetches the UserInfoViewModel from the Koin scope of the given Android
 * component on first access.
 */
package com.zalvovan.ant.ui.main;

import android.content.ComponentCallbacks;

import app.shared.core.data.account.UserInfoViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.android.ext.android.AndroidKoinScopeExtKt;
import org.koin.core.qualifier.Qualifier;

public final class ConfigServiceLazy extends Lambda implements Function0 {
    public final ComponentCallbacks $this_sharedViewModel;

    @Override
    public final Object invoke() {
        // The lookup passes no qualifier and no parameters, so it returns whatever unqualified
        // UserInfoViewModel definition the component's scope provides.
        return AndroidKoinScopeExtKt.getKoinScope(this.$this_sharedViewModel).get(Reflection.getOrCreateKotlinClass(UserInfoViewModel.class), null, null);
    }

    /**
     * The qualifier and parameters arguments are accepted but not stored, so they have no effect
     * on the lookup.
     */
    public ConfigServiceLazy(ComponentCallbacks componentCallbacks, Qualifier qualifier, Function0 parameters) {
        super(0);
        this.$this_sharedViewModel = componentCallbacks;
    }
}
