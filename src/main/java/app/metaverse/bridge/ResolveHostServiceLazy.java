/*
 * Resolves MetaDataApiService from the global Koin container; it is the initializer of
 * MetaVerseBootstrap.hostServiceLazy.
 */
package app.metaverse.bridge;

import app.data.remote.MetaDataApiService;

import org.koin.core.Koin;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class ResolveHostServiceLazy extends Lambda implements Function0 {
    public static final ResolveHostServiceLazy INSTANCE = new ResolveHostServiceLazy();

    public ResolveHostServiceLazy() {
        super(0);
    }

    @Override
    public Object invoke() {
        Koin koin = org.koin.core.context.GlobalContext.INSTANCE.getOrNull();
        if (koin == null) {
            // Fails fast when Koin has not been started, rather than returning null.
            throw new IllegalStateException("KoinApplication has not been started".toString());
        }
        // With no qualifier or parameters, the default MetaDataApiService definition is returned.
        return koin.get(Reflection.getOrCreateKotlinClass(MetaDataApiService.class), null, null);
    }
}
