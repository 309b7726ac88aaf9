/*
 * Koin definition for MetaApiService: it resolves the Retrofit singleton from the calling scope
 * and asks Retrofit for an implementation of the interface.
 */
package app.di;

import app.remote.api.MetaApiService;
import retrofit2.Retrofit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class MetaApiDefinition extends Lambda implements Function2 {
    public static final MetaApiDefinition INSTANCE = new MetaApiDefinition();

    public MetaApiDefinition() {
        super(2);
    }

    // Creates the API service from the registered Retrofit instance.
    @Override
    public Object invoke(Object obj, Object obj2) {
        Retrofit retrofit = (Retrofit) ((org.koin.core.scope.Scope) obj).get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(Retrofit.class), null, null);
        org.koin.core.module.Module dataModule = DataModule.INSTANCE;
        Intrinsics.checkNotNullParameter(retrofit, "retrofit");
        // Retrofit.create returns a proxy that turns each interface method into an HTTP call,
        // using this Retrofit's base URL, client and converters. The result is then checked to be
        // non-null.
        Object service = retrofit.create(MetaApiService.class);
        Intrinsics.checkNotNullExpressionValue(service, "provideMetaApi");
        return (MetaApiService) service;
    }
}
