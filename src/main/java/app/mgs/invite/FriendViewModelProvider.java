package app.mgs.invite;

import app.interactor.AccountInteractor;

import d0.b.c.f.KoinComponent;
import d0.b.c.f.KoinScopeComponent;
import d0.b.c.n.Qualifier;

import y.v.c.Function0;
import y.v.d.Lambda;
import y.v.d.Reflection;

/**
 * Supplies the AccountInteractor for a SYNCHRONIZED lazy, so it runs at most once.
 */
public final class FriendViewModelProvider extends Lambda implements Function0
{
    public final KoinComponent component;

    @Override
    public final Object invoke()
    {
        KoinComponent genericScope = component;
        // Uses the component's own scope when it has one, otherwise resolves through getKoin().
        // The qualifier and parameters are not used.
        return (genericScope instanceof KoinScopeComponent ? ((KoinScopeComponent)genericScope).getScope() : genericScope.getKoin().a_4.f).b(Reflection.a(AccountInteractor.class), null, null);
    }

    public FriendViewModelProvider(KoinComponent component, Qualifier qualifier, Function0 parameters)
    {
        super(0);
        this.component = component;
    }
}
