/*
 * Supplies the MetaKvListStore held in the global Koin container, for use as a lazy initializer.
 * Each invoke resolves it again from the root scope, and the single shared INSTANCE serves every
 * caller.
 */
package com.meta.box.function.analytics.observer;

import app.interactor.MetaKvListStore;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.KoinApplication;
import org.koin.core.context.GlobalContext;

public final class AdFilterInteractorProvider extends Lambda<MetaKvListStore> implements Function0<MetaKvListStore> {
    public static final AdFilterInteractorProvider INSTANCE = new AdFilterInteractorProvider();

    public AdFilterInteractorProvider() {
        super(0);
    }

    @Override
    public MetaKvListStore invoke() {
        KoinApplication koinApplication = GlobalContext.INSTANCE.getKoinApplicationOrNull();
        if (koinApplication != null) {
            return (MetaKvListStore) koinApplication.getKoin().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(MetaKvListStore.class), null, null);
        }
        // Reached when Koin has not been started, so a lazy value built on this provider fails on
        // first access instead of yielding null.
        throw new IllegalStateException("KoinApplication has not been started".toString());
    }
}
