/*
 * Lazy initializer that looks up MgsInteractor through Koin for the component it was built with.
 */
package app.mgs.message;

import app.interactor.MgsInteractor;

public final class ServiceLazyInit extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final org.koin.core.component.KoinComponent component;

    /**
     * Only the component is kept; the qualifier and parameters arguments are dropped, so the
     * lookup uses no qualifier and no parameters.
     */
    public ServiceLazyInit(org.koin.core.component.KoinComponent component, org.koin.core.qualifier.Qualifier qualifier, kotlin.jvm.functions.Function0 parameters) {
        super(0);
        this.component = component;
    }

    /**
     * Under a SYNCHRONIZED Lazy, as RoomListenerImpl uses it, this runs once per successful
     * resolution.
     */
    @Override
    public final Object invoke() {
        org.koin.core.component.KoinComponent koinComponent = this.component;
        // A scoped component resolves from its own scope, any other from the root scope
        return (koinComponent instanceof org.koin.core.component.KoinScopeComponent ? ((org.koin.core.component.KoinScopeComponent) koinComponent).getScope() : koinComponent.getKoin().getScopeRegistry().getRootScope())
                .get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(MgsInteractor.class), null, null);
    }
}
