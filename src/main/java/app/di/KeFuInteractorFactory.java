/*
 * Builds a KeFuInteractor from four dependencies. The DataApiService comes through
 * OutlineSupport.checkAndGet, while the AppKvStore, AccountInteractor and EnvironmentInfo come
 * through direct scope lookups.
 */
package app.di;

import app.data.remote.DataApiService;
import app.interactor.AccountInteractor;
import app.interactor.KeFuInteractor;
import app.account.storage.AppKvStore;
import app.support.tools.outline.OutlineSupport;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class KeFuInteractorFactory extends Lambda implements Function2 {
    public static final KeFuInteractorFactory INSTANCE = new KeFuInteractorFactory();
    public KeFuInteractorFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        org.koin.core.scope.Scope koinRegistry = (org.koin.core.scope.Scope) receiver;
        org.koin.core.parameter.ParametersHolder parametersHolder = (org.koin.core.parameter.ParametersHolder) parameters;
        // Definition kind; not used further.
        ModuleDefinitions.Kind kind = ModuleDefinitions.Kind.SINGLE;
        // Arguments are evaluated left to right, so the helper call runs first. A missing
        // definition for a later type surfaces only after the earlier ones have resolved. Keep
        // this order matching the constructor.
        return new KeFuInteractor((DataApiService) OutlineSupport.checkAndGet(koinRegistry, "$this$single", parametersHolder, "it", DataApiService.class, null, null), (AppKvStore) koinRegistry.get(Reflection.getOrCreateKotlinClass(AppKvStore.class), null, null), (AccountInteractor) koinRegistry.get(Reflection.getOrCreateKotlinClass(AccountInteractor.class), null, null), (EnvironmentInfo) koinRegistry.get(Reflection.getOrCreateKotlinClass(EnvironmentInfo.class), null, null));
    }
}
