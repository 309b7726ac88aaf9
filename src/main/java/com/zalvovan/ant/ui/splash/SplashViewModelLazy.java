/*
 * Resolver for a lazy that fetches the SplashRepository from the Koin scope of the given Android
 * component on first access.
 */
package com.zalvovan.ant.ui.splash;

import android.content.ComponentCallbacks;

import app.variant.core.data.splash.SplashRepository;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.android.ext.android.AndroidKoinScopeExtKt;
import org.koin.core.qualifier.Qualifier;

public final class SplashViewModelLazy extends Lambda implements Function0 {
    public final ComponentCallbacks $this_sharedViewModel;

    @Override
    public final Object invoke() {
        // Unqualified lookup with no parameters, returning whatever SplashRepository definition
        // the component's scope provides.
        return AndroidKoinScopeExtKt.getKoinScope(this.$this_sharedViewModel).get(Reflection.getOrCreateKotlinClass(SplashRepository.class), null, null);
    }

    /**
     * The qualifier and parameters arguments are not stored; only the component decides which
     * scope is used.
     */
    public SplashViewModelLazy(ComponentCallbacks componentCallbacks, Qualifier qualifier, Function0 parameters) {
        super(0);
        this.$this_sharedViewModel = componentCallbacks;
    }
}
