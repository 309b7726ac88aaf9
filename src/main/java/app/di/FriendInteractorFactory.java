/*
 * Assembles a FriendInteractor from five dependencies in the Koin scope. The Context comes through
 * OutlineSupport.checkAndGet, which also receives the parameter holder and the error labels. The
 * rest come from direct get calls, with no separate null checks in this method.
 */
package app.di;

import android.content.Context;
import app.data.remote.DataApiService;
import app.interactor.AccountInteractor;
import app.interactor.FriendInteractor;
import app.network.monitor.NetworkChangedInteractor;
import app.support.tools.outline.OutlineSupport;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class FriendInteractorFactory extends Lambda implements Function2 {
    /**
     * One stateless instance serves all calls.
     */
    public static final FriendInteractorFactory INSTANCE = new FriendInteractorFactory();
    public FriendInteractorFactory() {
        // The arity of 2 passed to Lambda matches the two arguments invoke receives.
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        // Casting the receiver and parameters comes first. A wrong argument type ends invoke with
        // ClassCastException before any lookup.
        org.koin.core.scope.Scope koinRegistry = (org.koin.core.scope.Scope) receiver;
        org.koin.core.parameter.ParametersHolder parametersHolder = (org.koin.core.parameter.ParametersHolder) parameters;
        // Definition kind; not used further.
        ModuleDefinitions.Kind kind = ModuleDefinitions.Kind.SINGLE;
        // Five positional arguments: Context through the helper, then Retrofit, DataApiService,
        // AccountInteractor and NetworkChangedInteractor.
        return new FriendInteractor((Context) OutlineSupport.checkAndGet(koinRegistry, "$this$single", parametersHolder, "it", Context.class, null, null), (retrofit2.Retrofit) koinRegistry.get(Reflection.getOrCreateKotlinClass(retrofit2.Retrofit.class), null, null), (DataApiService) koinRegistry.get(Reflection.getOrCreateKotlinClass(DataApiService.class), null, null), (AccountInteractor) koinRegistry.get(Reflection.getOrCreateKotlinClass(AccountInteractor.class), null, null), (NetworkChangedInteractor) koinRegistry.get(Reflection.getOrCreateKotlinClass(NetworkChangedInteractor.class), null, null));
    }
}
