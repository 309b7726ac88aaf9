package app.di;

import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

/**
 * Registers PayApiDefinition as a Singleton entry keyed by b.r.c.a.a.a, with an EmptyList.
 */
public final class PayModuleDefinition extends Lambda implements Function1<d0.b.c.l.a, Unit> {
    public static final PayModuleDefinition INSTANCE = new PayModuleDefinition();

    public PayModuleDefinition() {
        super(1);
    }

    @Override
    public Unit invoke(d0.b.c.l.a koinModule) {
        Intrinsics.checkNotNullParameter(koinModule, "$this$module");
        d0.b.c.h.a definition = new d0.b.c.h.a<>(d0.b.c.o.b_2.b, Reflection.getOrCreateKotlinClass(b.r.c.a.a.a.class), null, PayApiDefinition.INSTANCE, d0.b.c.h.c.Singleton, EmptyList.INSTANCE);
        // The result of c1 is kept so it can be added to koinModule.b_4 below.
        d0.b.c.j.e instanceFactory = b.f.a.a.a.c1(
                definition,
                koinModule,
                b.s.a.e.a.r0(definition.b_4, null, d0.b.c.o.b_2.b),
                false
        );
        // eager instance registration when the module's flag is set
        if (koinModule.a_4) {
            koinModule.b_4.add(instanceFactory);
        }
        return Unit.INSTANCE;
    }
}
