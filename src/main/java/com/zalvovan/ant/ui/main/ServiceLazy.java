/*
 * Resolver for a lazy that fetches an AppService from the Koin scope of the given Android
 * component when first read.
 */
package com.zalvovan.ant.ui.main;

import android.content.ComponentCallbacks;

import app.shared.core.data.repository.AppService;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.android.ext.android.AndroidKoinScopeExtKt;
import org.koin.core.qualifier.Qualifier;

public final class ServiceLazy extends Lambda implements Function0 {
    public final ComponentCallbacks $this_sharedViewModel;

    @Override
    public final Object invoke() {
        // Unqualified lookup with no parameters; the result is whatever AppService the component's
        // scope provides.
        return AndroidKoinScopeExtKt.getKoinScope(this.$this_sharedViewModel).get(Reflection.getOrCreateKotlinClass(AppService.class), null, null);
    }

    /**
     * The qualifier and parameters arguments are not stored and do not affect the lookup.
     */
    public ServiceLazy(ComponentCallbacks componentCallbacks, Qualifier qualifier, Function0 parameters) {
        super(0);
        this.$this_sharedViewModel = componentCallbacks;
    }
}
