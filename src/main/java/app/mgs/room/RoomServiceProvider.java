/*
 * Resolves the room interactor from Koin when invoked, and the presenter wraps it in a lazy so
 * this runs once. A component with its own scope is served from that scope; any other is served
 * from the root scope, with no qualifier or parameters.
 */
package app.mgs.room;

import app.interactor.MgsInteractor;

import org.koin.core.component.KoinComponent;
import org.koin.core.component.KoinScopeComponent;
import org.koin.core.qualifier.Qualifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class RoomServiceProvider extends Lambda implements Function0 {
    public final KoinComponent koinComponent;

    public RoomServiceProvider(KoinComponent koinComponent, Qualifier qualifier, Function0 parameters) {
        super(0);
        this.koinComponent = koinComponent;
    }

    @Override
    public final Object invoke() {
        KoinComponent component = this.koinComponent;

        // Each call does a fresh lookup; caching comes only from the lazy around it.
        return ((component instanceof KoinScopeComponent ? ((KoinScopeComponent) component).getScope() : component.getKoin().getScopeRegistry().getRootScope())
                .get(Reflection.getOrCreateKotlinClass(MgsInteractor.class), null, null));
    }
}
