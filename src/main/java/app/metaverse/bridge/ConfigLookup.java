/*
 * A zero-argument function that resolves AppKvStore directly from the global Koin container. It
 * backs MetaVerseConfig.settingsLazy.
 */
package app.metaverse.bridge;

import app.account.storage.AppKvStore;

import org.koin.core.Koin;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class ConfigLookup extends Lambda<AppKvStore> implements Function0<AppKvStore> {
    public static final ConfigLookup INSTANCE = new ConfigLookup();

    public ConfigLookup() {
        super(0);
    }

    @Override
    public AppKvStore invoke() {
        Koin koinApplication = org.koin.core.context.GlobalContext.INSTANCE.getOrNull();
        // Before Koin starts, getOrNull gives null, and the call throws IllegalStateException
        // rather than returning null.
        if (koinApplication != null) {
            return (AppKvStore) koinApplication.get(Reflection.getOrCreateKotlinClass(AppKvStore.class), null, null);
        }
        throw new IllegalStateException("KoinApplication has not been started".toString());
    }
}
