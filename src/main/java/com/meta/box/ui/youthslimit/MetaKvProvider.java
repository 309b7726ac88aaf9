/*
 * Supplies the app's key-value store from the root scope of the globally started Koin container;
 * this one shared instance serves as the initializer for lazy store properties.
 */
package com.meta.box.ui.youthslimit;

import app.account.storage.AppKvStore;

import org.koin.core.Koin;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.context.GlobalContext;

public final class MetaKvProvider extends Lambda<AppKvStore> implements Function0<AppKvStore> {
    public static final MetaKvProvider INSTANCE = new MetaKvProvider();

    public MetaKvProvider() {
        super(0);
    }

    @Override
    public final AppKvStore invoke() {
        Koin koin = GlobalContext.INSTANCE.get();
        // A null container means Koin was never started, so the store cannot be resolved and an
        // IllegalStateException is thrown.
        if (koin != null) {
            return (AppKvStore) koin.getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(AppKvStore.class), null, null);
        }
        throw new IllegalStateException("KoinApplication has not been started".toString());
    }
}
