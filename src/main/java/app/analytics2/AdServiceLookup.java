package app.analytics2;

import app.interactor.AdReportInteractor;

import d0.b.c.f.KoinComponent;
import d0.b.c.f.KoinScopeComponent;
import d0.b.c.n.Qualifier;

import y.v.c.Function0;
import y.v.d.Lambda;
import y.v.d.Reflection;

/**
 * Resolves AdReportInteractor for the component it was created with.
 */
public final class AdServiceLookup extends Lambda implements Function0 {
    public final KoinComponent component;

    // The qualifier and parameters are not used; the service is resolved without them.
    public AdServiceLookup(KoinComponent component, Qualifier qualifier, Function0 parameters) {
        super(0);
        this.component = component;
    }

    @Override
    public final Object invoke() {
        KoinComponent koinComponent = this.component;
        // A KoinScopeComponent resolves from its own scope. Any other component resolves through
        // the scope reached from getKoin().
        return (koinComponent instanceof KoinScopeComponent ? ((KoinScopeComponent) koinComponent).getScope() : koinComponent.getKoin().a_4.f).b(Reflection.a(AdReportInteractor.class), null, null);
    }
}
