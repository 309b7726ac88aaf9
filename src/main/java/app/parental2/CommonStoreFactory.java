/*
 * Lazy initializer that resolves DataApiService from the root scope of the global Koin
 * application.
 */
package app.parental2;

import app.data.remote.DataApiService;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.Koin;
import org.koin.core.context.GlobalContext;

public final class CommonStoreFactory extends Lambda implements Function0 {
    public static final CommonStoreFactory instance = new CommonStoreFactory();

    public CommonStoreFactory() {
        super(0);
    }

    @Override
    public Object invoke() {
        // Before Koin is started this throws IllegalStateException instead of returning; the
        // wrapping Lazy stays uninitialized, so the next getValue retries the lookup.
        Koin koin = GlobalContext.INSTANCE.getOrNull();
        if (koin != null) {
            return (DataApiService)koin.getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(DataApiService.class), null, null);
        }
        throw new IllegalStateException("KoinApplication has not been started".toString());
    }
}
