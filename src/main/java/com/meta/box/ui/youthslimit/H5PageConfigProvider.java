/*
 * Supplies the H5PageConfigManager for YouthsLimitDialog's lazy field by asking the Koin scope of
 * the given component for that type. Each invoke does a new lookup, but the lazy wrapper runs it
 * only once per dialog.
 */
package com.meta.box.ui.youthslimit;

import android.content.ComponentCallbacks;

import app.interactor.H5PageConfigManager;

import org.koin.android.ext.android.AndroidKoinScopeExtKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.qualifier.Qualifier;

public final class H5PageConfigProvider extends Lambda<H5PageConfigManager> implements Function0<H5PageConfigManager> {
    public final ComponentCallbacks callbacks;

    public H5PageConfigProvider(ComponentCallbacks componentCallbacks, Qualifier qualifier, Function0 parameters) {
        super(0);
        this.callbacks = componentCallbacks;
    }

    @Override
    public final H5PageConfigManager invoke() {
        ComponentCallbacks componentCallbacks = this.callbacks;
        // Looks up by class alone, with no qualifier or parameters, in the scope tied to the
        // stored component.
        return (H5PageConfigManager) AndroidKoinScopeExtKt.getKoinScope(componentCallbacks).get(Reflection.getOrCreateKotlinClass(H5PageConfigManager.class), null, null);
    }
}
