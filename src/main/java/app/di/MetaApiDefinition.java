package app.di;

import app.remote.api.MetaApiService;
import e0.Retrofit;
import y.v.c.Function2;
import y.v.d.Intrinsics;
import y.v.d.Lambda;

public final class MetaApiDefinition extends Lambda implements Function2 {
    public static final MetaApiDefinition INSTANCE = new MetaApiDefinition();

    public MetaApiDefinition() {
        super(2);
    }

    // Creates the API service from the registered Retrofit instance.
    @Override
    public Object invoke(Object obj, Object obj2) {
        // Retrofit comes from the registry; AppModuleDefinition registers it, this module does
        // not.
        Retrofit retrofit = (Retrofit) b.f.a.a.a.C((d0.b.c.p.a) obj, "$this$single", (d0.b.c.m.a) obj2, "it", Retrofit.class, null, null);
        d0.b.c.l.a dataModule = DataModule.INSTANCE;
        Intrinsics.e(retrofit, "retrofit");
        Object service = retrofit.b(MetaApiService.class);
        // The service is cast to MetaApiService, so the Retrofit call must return that type.
        Intrinsics.d(service, "provideMetaApi");
        return (MetaApiService) service;
    }
}
