package app.mgs.message;

import app.interactor.MgsInteractor;

public final class ServiceLazyInit extends y.v.d.k implements y.v.c.a {
    public final d0.b.c.f.a component;

    public ServiceLazyInit(d0.b.c.f.a component, d0.b.c.n.a qualifier, y.v.c.a parameters) {
        super(0);
        this.component = component;
    }

    /**
     * Resolves with no qualifier and no parameters, so an unqualified MgsInteractor definition
     * must be registered.
     */
    @Override
    public final Object invoke() {
        d0.b.c.f.a koinComponent = this.component;
        // A scoped component resolves from its own scope, any other from the root scope
        return (koinComponent instanceof d0.b.c.f.b_2 ? ((d0.b.c.f.b_2) koinComponent).getScope() : koinComponent.getKoin().a_4.f)
                .b(y.v.d.y_2.a(MgsInteractor.class), null, null);
    }
}
