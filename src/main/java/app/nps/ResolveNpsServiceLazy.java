package app.nps;

import app.interactor.ControllerConfigStore;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class ResolveNpsServiceLazy extends Lambda implements Function0 {
    public final d0.b.c.f.a component;

    public ResolveNpsServiceLazy(d0.b.c.f.a koinComponent, d0.b.c.n.a qualifier, Function0 function0) {
        super(0);
        this.component = koinComponent;
    }

    @Override
    public final Object invoke() {
        d0.b.c.f.a koinComponent = this.component;
        return (koinComponent instanceof d0.b.c.f.b_2
                ? ((d0.b.c.f.b_2) koinComponent).getScope()
                : koinComponent.getKoin().a_4.f)
                .b(Reflection.getOrCreateKotlinClass(ControllerConfigStore.class), null, null);
    }
}
