/*
 * Builds the lazy initializer behind MgsRoomController's mgsInteractor, fetching an MgsInteractor
 * from Koin the first time the delegate's value is read. The controller hands itself in as the
 * component.
 */
package app.mgs;

import org.koin.core.component.KoinComponent;
import org.koin.core.component.KoinScopeComponent;
import org.koin.core.qualifier.Qualifier;

import app.interactor.MgsInteractor;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

/**
 * Initializer for MgsRoomController.mgsInteractor.
 */
public final class MgsInteractorLazyInit extends Lambda implements Function0 {
    public final KoinComponent component;

    /**
     * Only the component is kept, so the qualifier and parameters passed here do not reach the
     * lookup.
     */
    public MgsInteractorLazyInit(KoinComponent component, Qualifier qualifier, Function0 parameters) {
        super(0);
        this.component = component;
    }

    // Resolves the MgsInteractor from the component's own scope, or from the root scope otherwise.
    @Override
    public final Object invoke() {
        KoinComponent koinComponent = component;
        // The scope get is called with a KClass and null qualifier and parameters, so it resolves
        // the default MgsInteractor definition.
        return (koinComponent instanceof KoinScopeComponent ? ((KoinScopeComponent) koinComponent).getScope() : koinComponent.getKoin().getScopeRegistry().getRootScope())
                .get(Reflection.getOrCreateKotlinClass(MgsInteractor.class), null, null);
    }
}
