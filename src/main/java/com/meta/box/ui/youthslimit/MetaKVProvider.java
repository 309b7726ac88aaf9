/*
 * Supplies the AppKvStore for YouthsLimitDialog's lazy metaKV field by resolving that type from
 * the Koin scope of the given component, once per dialog through the lazy wrapper.
 */
package com.meta.box.ui.youthslimit;

import android.content.ComponentCallbacks;

import app.account.storage.AppKvStore;

import org.koin.android.ext.android.AndroidKoinScopeExtKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.qualifier.Qualifier;

public final class MetaKVProvider extends Lambda<AppKvStore> implements Function0<AppKvStore> {
    public final ComponentCallbacks callbacks;

    public MetaKVProvider(ComponentCallbacks componentCallbacks, Qualifier qualifier, Function0 parameters) {
        super(0);
        this.callbacks = componentCallbacks;
    }

    @Override
    public final AppKvStore invoke() {
        ComponentCallbacks componentCallbacks = this.callbacks;
        // Resolves by class alone, with no qualifier or parameters, and the cast matches the
        // requested class.
        return (AppKvStore) AndroidKoinScopeExtKt.getKoinScope(componentCallbacks).get(Reflection.getOrCreateKotlinClass(AppKvStore.class), null, null);
    }
}
