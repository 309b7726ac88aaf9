/*
 * Supplies the AppKvStore for LocationDialogFragment's lazy: invoke looks up AppKvStore in the
 * Koin scope of the ComponentCallbacks given at construction and returns it.
 */
package com.meta.box.ui.protocol;

import android.content.ComponentCallbacks;

import app.account.storage.AppKvStore;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.android.ext.android.AndroidKoinScopeExtKt;
import org.koin.core.qualifier.Qualifier;

public final class MetaKvInitializer extends Lambda implements Function0 {
    @Override
    public final Object invoke() {
        return AndroidKoinScopeExtKt.getKoinScope(this.callbacks).get(Reflection.getOrCreateKotlinClass(AppKvStore.class), null, null);
    }

    public MetaKvInitializer(ComponentCallbacks componentCallbacks, Qualifier qualifier, Function0 parameters) {
        super(0);
        this.callbacks = componentCallbacks;
    }

    /**
     * The component whose Koin scope answers the lookup in invoke.
     */
    public final ComponentCallbacks callbacks;
}
