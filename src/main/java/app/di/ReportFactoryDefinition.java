package app.di;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Returns a() of a new b_2 built from b.s.a.e.a.k(factory). DataModuleDefinition registers this
 * with the Factory kind.
 */
public final class ReportFactoryDefinition extends Lambda implements Function2<d0.b.c.p.a, d0.b.c.m.a, b.j.a.a.c2> {
    public static final ReportFactoryDefinition INSTANCE = new ReportFactoryDefinition();

    public ReportFactoryDefinition() {
        super(2);
    }

    @Override
    public b.j.a.a.c2 invoke(d0.b.c.p.a factory, d0.b.c.m.a it) {
        Intrinsics.checkNotNullParameter(factory, "$this$factory");
        Intrinsics.checkNotNullParameter(it, "it");
        return new b.j.a.a.c2.b_2(b.s.a.e.a.k(factory)).a();
    }
}
