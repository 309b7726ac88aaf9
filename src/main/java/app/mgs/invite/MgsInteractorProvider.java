/*
 * Supplies the MgsInteractor for GameInviteDialog's synchronized lazy by resolving it through
 * Koin.
 */
package app.mgs.invite;

import app.interactor.MgsInteractor;

import org.koin.core.component.KoinComponent;
import org.koin.core.component.KoinScopeComponent;
import org.koin.core.qualifier.Qualifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class MgsInteractorProvider extends Lambda implements Function0
{
    public final KoinComponent component;

    @Override
    public final Object invoke()
    {
        // Resolves from the component's own scope when it is a KoinScopeComponent, otherwise from
        // the root scope of its Koin; the lookup passes no qualifier or parameters, so the default
        // definition for the class is returned.
        KoinComponent genericScope = component;
        return (genericScope instanceof KoinScopeComponent ? ((KoinScopeComponent)genericScope).getScope() : genericScope.getKoin().getScopeRegistry().getRootScope()).get(Reflection.getOrCreateKotlinClass(MgsInteractor.class), null, null);
    }

    public MgsInteractorProvider(KoinComponent component, Qualifier qualifier, Function0 parameters)
    {
        super(0);
        this.component = component;
    }
}
