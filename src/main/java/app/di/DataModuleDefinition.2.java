package app.di;

import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

/**
 * Module body that registers one entry: b.j.a.a.c2, produced by ReportFactoryDefinition with the
 * Factory kind and an EmptyList.
 */
public final class DataModuleDefinition extends Lambda implements Function1<d0.b.c.l.a, Unit> {
    public static final DataModuleDefinition INSTANCE = new DataModuleDefinition();

    public DataModuleDefinition() {
        super(1);
    }

    @Override
    public Unit invoke(d0.b.c.l.a koinModule) {
        Intrinsics.checkNotNullParameter(koinModule, "$this$module");
        d0.b.c.h.a definition = new d0.b.c.h.a<>(d0.b.c.o.b_2.b, Reflection.getOrCreateKotlinClass(b.j.a.a.c2.class), null, ReportFactoryDefinition.INSTANCE, d0.b.c.h.c.Factory, EmptyList.INSTANCE);
        // Unlike PayModuleDefinition, the result is not kept and nothing is added to
        // koinModule.b_4 afterwards.
        b.f.a.a.a.w(
                definition,
                koinModule,
                b.s.a.e.a.r0(definition.b_4, null, d0.b.c.o.b_2.b),
                false
        );
        return Unit.INSTANCE;
    }
}
