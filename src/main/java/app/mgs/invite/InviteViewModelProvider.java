package app.mgs.invite;

import app.interactor.MgsInteractor;

import d0.b.c.f.KoinComponent;
import d0.b.c.f.KoinScopeComponent;
import d0.b.c.n.Qualifier;

import y.v.c.Function0;
import y.v.d.Lambda;
import y.v.d.Reflection;

/**
 * Supplies the MgsInteractor for a SYNCHRONIZED lazy, so it runs at most once.
 */
public final class InviteViewModelProvider extends Lambda implements Function0
{
    public final KoinComponent component;

    @Override
    public final Object invoke()
    {
        KoinComponent genericScope = component;
        // Uses the component's own scope when it has one, otherwise resolves through getKoin().
        // The qualifier and parameters are not used.
        return (genericScope instanceof KoinScopeComponent ? ((KoinScopeComponent)genericScope).getScope() : genericScope.getKoin().a_4.f).b(Reflection.a(MgsInteractor.class), null, null);
    }

    public InviteViewModelProvider(KoinComponent component, Qualifier qualifier, Function0 parameters)
    {
        super(0);
        this.component = component;
    }
}
