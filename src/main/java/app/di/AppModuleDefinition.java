package app.di;

import app.cache.SimpleDiskLruCache;
import e0.Retrofit;
import okhttp3.OkHttpClient;
import y.Unit;
import y.q.EmptyList;
import y.v.c.Function1;
import y.v.d.Intrinsics;
import y.v.d.Lambda;
import y.v.d.Reflection;

public final class AppModuleDefinition extends Lambda implements Function1 {
    public static final AppModuleDefinition INSTANCE = new AppModuleDefinition();

    public AppModuleDefinition() {
        super(1);
    }

    // Registers the singletons of this module.
    @Override
    public Object invoke(Object obj) {
        d0.b.c.l.a module = (d0.b.c.l.a) obj;
        Intrinsics.e(module, "$this$module");
        // EnvironmentInfo singleton in the root scope, built by ApkDownloadServiceDefinition.
        ApkDownloadServiceDefinition envirmentHolder = ApkDownloadServiceDefinition.INSTANCE;
        d0.b.c.h.c kind = d0.b.c.h.c.Singleton;
        d0.b.c.o.b_2 qualifier = d0.b.c.o.b_2.a;
        d0.b.c.n.b_2 rootScope = d0.b.c.o.b_2.b;
        EmptyList secondaryTypes = EmptyList.a_4;
        d0.b.c.h.a definition = new d0.b.c.h.a(rootScope, Reflection.a(EnvironmentInfo.class), null, envirmentHolder, kind, secondaryTypes);
        d0.b.c.j.e factory = b.f.a.a.a.c1(definition, module, b.s.a.e.a.r0(definition.b_4, null, rootScope), false);
        // Each factory joins the module's list only when module.a_4 is set; the four blocks differ
        // only in type and definition, so a new singleton follows the same steps.
        if (module.a_4) {
            module.b_4.add(factory);
        }
        // Retrofit singleton, built by RetrofitClientDefinition; MetaApiDefinition resolves it
        // from here.
        RetrofitClientDefinition definition2 = RetrofitClientDefinition.INSTANCE;
        d0.b.c.h.c kind2 = d0.b.c.h.c.Singleton;
        d0.b.c.o.b_2 qualifier2 = d0.b.c.o.b_2.a;
        d0.b.c.n.b_2 rootScope2 = d0.b.c.o.b_2.b;
        EmptyList secondaryTypes2 = EmptyList.a_4;
        d0.b.c.h.a definition3 = new d0.b.c.h.a(rootScope2, Reflection.a(Retrofit.class), null, definition2, kind2, secondaryTypes2);
        d0.b.c.j.e factory2 = b.f.a.a.a.c1(definition3, module, b.s.a.e.a.r0(definition3.b_4, null, rootScope2), false);
        if (module.a_4) {
            module.b_4.add(factory2);
        }
        // OkHttpClient singleton, built by OkHttpClientDefinition.
        OkHttpClientDefinition definition4 = OkHttpClientDefinition.INSTANCE;
        d0.b.c.h.c kind3 = d0.b.c.h.c.Singleton;
        d0.b.c.o.b_2 qualifier3 = d0.b.c.o.b_2.a;
        d0.b.c.n.b_2 rootScope3 = d0.b.c.o.b_2.b;
        EmptyList secondaryTypes3 = EmptyList.a_4;
        d0.b.c.h.a definition5 = new d0.b.c.h.a(rootScope3, Reflection.a(OkHttpClient.class), null, definition4, kind3, secondaryTypes3);
        d0.b.c.j.e factory3 = b.f.a.a.a.c1(definition5, module, b.s.a.e.a.r0(definition5.b_4, null, rootScope3), false);
        if (module.a_4) {
            module.b_4.add(factory3);
        }
        // SimpleDiskLruCache singleton, built by AppSettingsDefinition.
        AppSettingsDefinition definition6 = AppSettingsDefinition.INSTANCE;
        d0.b.c.h.c kind4 = d0.b.c.h.c.Singleton;
        d0.b.c.o.b_2 qualifier4 = d0.b.c.o.b_2.a;
        d0.b.c.n.b_2 rootScope4 = d0.b.c.o.b_2.b;
        EmptyList secondaryTypes4 = EmptyList.a_4;
        d0.b.c.h.a definition7 = new d0.b.c.h.a(rootScope4, Reflection.a(SimpleDiskLruCache.class), null, definition6, kind4, secondaryTypes4);
        d0.b.c.j.e factory4 = b.f.a.a.a.c1(definition7, module, b.s.a.e.a.r0(definition7.b_4, null, rootScope4), false);
        if (module.a_4) {
            module.b_4.add(factory4);
        }
        return Unit.a;
    }
}
