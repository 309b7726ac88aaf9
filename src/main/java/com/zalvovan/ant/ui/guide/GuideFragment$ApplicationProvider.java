/*
 * Resolves the Application from the Koin scope that belongs to the given component, for use as a
 * synchronized lazy initializer in GuideFragment.
 */
package com.zalvovan.ant.ui.guide;

import android.app.Application;
import android.content.ComponentCallbacks;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.android.ext.android.AndroidKoinScopeExtKt;
import org.koin.core.qualifier.Qualifier;

public final class GuideFragment$ApplicationProvider extends Lambda implements Function0<Application> {
    public final ComponentCallbacks callbacks;

    public GuideFragment$ApplicationProvider(ComponentCallbacks componentCallbacks, Qualifier qualifier, Function0 parameters) {
        super(0);
        this.callbacks = componentCallbacks;
    }

    @Override
    public final Application invoke() {
        // The component's Koin scope is fetched on each call. Passing null for qualifier and
        // parameters selects the default Application definition.
        return (Application) AndroidKoinScopeExtKt.getKoinScope(this.callbacks).get(Reflection.getOrCreateKotlinClass(Application.class), null, null);
    }
}
