/*
 * Looks up the Application registered in Koin, reached through the stored component, each time it
 * is invoked. AntGameDetailFragment wraps it in a synchronized lazy, so the lookup runs once per
 * fragment.
 */
package com.zalvovan.ant.ui.detail;

import android.app.Application;
import android.content.ComponentCallbacks;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.qualifier.Qualifier;

import org.koin.android.ext.android.ComponentCallbackExtKt;

public final class ApplicationProvider extends Lambda implements Function0 {
    public final ComponentCallbacks componentCallbacks;

    /**
     * The qualifier and parameters are not kept, so the lookup is unqualified and passes no
     * parameters.
     */
    public ApplicationProvider(ComponentCallbacks componentCallbacks, Qualifier qualifier, Function0 parameters) {
        super(0);
        this.componentCallbacks = componentCallbacks;
    }

    @Override
    public final Object invoke() {
        return ComponentCallbackExtKt.getKoin(this.componentCallbacks).get(Reflection.getOrCreateKotlinClass(Application.class), null, null);
    }
}
