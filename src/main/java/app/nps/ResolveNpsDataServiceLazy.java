/*
 * Resolves AppKvStore for a KoinComponent; it is the initializer of NpsLauncher.dataServiceLazy.
 */
package app.nps;

import app.account.storage.AppKvStore;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class ResolveNpsDataServiceLazy extends Lambda implements Function0 {
    public final org.koin.core.component.KoinComponent component;

    /**
     * The qualifier and parameters arguments are accepted but not stored, so resolution always
     * uses the default definition.
     */
    public ResolveNpsDataServiceLazy(org.koin.core.component.KoinComponent koinComponent, org.koin.core.qualifier.Qualifier qualifier, Function0 parameters) {
        super(0);
        this.component = koinComponent;
    }

    @Override
    public final Object invoke() {
        org.koin.core.component.KoinComponent koinComponent = this.component;
        // A KoinScopeComponent resolves from its own scope; any other component, such as
        // NpsLauncher, resolves from the Koin root scope.
        return (koinComponent instanceof org.koin.core.component.KoinScopeComponent
                ? ((org.koin.core.component.KoinScopeComponent) koinComponent).getScope()
                : koinComponent.getKoin().getScopeRegistry().getRootScope())
                .get(Reflection.getOrCreateKotlinClass(AppKvStore.class), null, null);
    }
}
