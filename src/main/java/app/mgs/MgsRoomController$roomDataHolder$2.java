package app.mgs;

import d0.b.c.f.KoinComponent;
import d0.b.c.f.KoinScopeComponent;
import d0.b.c.n.Qualifier;

import data.interactor.AccountInteractor;

import y.v.c.Function0;
import y.v.d.Lambda;
import y.v.d.Reflection;

/**
 * Initializer for MgsRoomController.roomDataHolder.
 */
public final class MgsRoomController$roomDataHolder$2 extends Lambda implements Function0 {
    public final KoinComponent component;

    /**
     * Qualifier and parameters are discarded, so the lookup is always by type alone, with no
     * qualifier or parameters.
     */
    public MgsRoomController$roomDataHolder$2(KoinComponent component, Qualifier qualifier, Function0 parameters) {
        super(0);
        this.component = component;
    }

    // Resolves the AccountInteractor from the component's own scope, or from the root scope otherwise.
    @Override
    public final Object invoke() {
        KoinComponent koinComponent = component;
        return (koinComponent instanceof KoinScopeComponent ? ((KoinScopeComponent) koinComponent).getScope() : koinComponent.getKoin().a_4.f)
                .b(Reflection.a(AccountInteractor.class), null, null);
    }
}
