/*
 * Resolves the AdReportInteractor from Koin when invoked, and is handed to a lazy delegate that
 * calls it on first access.
 */
package app.analytics2;

import app.interactor.AdReportInteractor;

import org.koin.core.component.KoinComponent;
import org.koin.core.component.KoinScopeComponent;
import org.koin.core.qualifier.Qualifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class AdServiceLookup extends Lambda implements Function0 {
    public final KoinComponent component;

    // The qualifier and parameters are not used; the service is resolved without them.
    public AdServiceLookup(KoinComponent component, Qualifier qualifier, Function0 parameters) {
        super(0);
        this.component = component;
    }

    @Override
    public final Object invoke() {
        // A component that owns a scope resolves from that scope, and any other component falls
        // back to the Koin root scope. The lookup passes a null qualifier and null parameters.
        KoinComponent koinComponent = this.component;
        return (koinComponent instanceof KoinScopeComponent ? ((KoinScopeComponent) koinComponent).getScope() : koinComponent.getKoin().getScopeRegistry().getRootScope()).get(Reflection.getOrCreateKotlinClass(AdReportInteractor.class), null, null);
    }
}
