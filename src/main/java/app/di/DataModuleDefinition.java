package app.di;

import app.remote.api.MetaApiService;
import y.Unit;
import y.q.EmptyList;
import y.v.c.Function1;
import y.v.d.Intrinsics;
import y.v.d.Lambda;
import y.v.d.Reflection;

public final class DataModuleDefinition extends Lambda implements Function1 {
    public static final DataModuleDefinition INSTANCE = new DataModuleDefinition();

    public DataModuleDefinition() {
        super(1);
    }

    // Registers the API service singleton.
    @Override
    public Object invoke(Object obj) {
        d0.b.c.l.a module = (d0.b.c.l.a) obj;
        Intrinsics.e(module, "$this$module");
        // One singleton keyed by MetaApiService in the root scope, built by MetaApiDefinition, in
        // the same steps as AppModuleDefinition.
        MetaApiDefinition definition = MetaApiDefinition.INSTANCE;
        d0.b.c.h.c kind = d0.b.c.h.c.Singleton;
        d0.b.c.o.b_2 qualifier = d0.b.c.o.b_2.a;
        d0.b.c.n.b_2 rootScope = d0.b.c.o.b_2.b;
        EmptyList secondaryTypes = EmptyList.a_4;
        d0.b.c.h.a definition2 = new d0.b.c.h.a(rootScope, Reflection.a(MetaApiService.class), null, definition, kind, secondaryTypes);
        d0.b.c.j.e factory = b.f.a.a.a.c1(definition2, module, b.s.a.e.a.r0(definition2.b_4, null, rootScope), false);
        // The factory joins the module's list only when module.a_4 is set.
        if (module.a_4) {
            module.b_4.add(factory);
        }
        return Unit.a;
    }
}
