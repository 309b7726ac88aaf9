/*
 * Creates a LaunchGameInteractor from the DataApiService, supplied by OutlineSupport.checkAndGet,
 * plus the AppKvStore, AdFreeHelper and AccountInteractor looked up in the Koin scope.
 */
package app.di;

import app.ad.adfree.AdFreeHelper;
import app.data.remote.DataApiService;
import app.interactor.AccountInteractor;
import app.interactor.LaunchGameInteractor;
import app.account.storage.AppKvStore;
import app.support.tools.outline.OutlineSupport;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class LaunchGameInteractorFactory extends Lambda implements Function2 {
    public static final LaunchGameInteractorFactory INSTANCE = new LaunchGameInteractorFactory();
    public LaunchGameInteractorFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        // Only the casts run before the helper call. Unlike the view-model factories, this invoke
        // makes no null checks of its own.
        org.koin.core.scope.Scope koinRegistry = (org.koin.core.scope.Scope) receiver;
        org.koin.core.parameter.ParametersHolder parametersHolder = (org.koin.core.parameter.ParametersHolder) parameters;
        // Definition kind; not used further.
        ModuleDefinitions.Kind kind = ModuleDefinitions.Kind.SINGLE;
        // Each direct get passes no qualifier and no parameters, so it picks the unnamed
        // definition of that type and fails if none exists. The lookups run in constructor order.
        return new LaunchGameInteractor((DataApiService) OutlineSupport.checkAndGet(koinRegistry, "$this$single", parametersHolder, "it", DataApiService.class, null, null), (AppKvStore) koinRegistry.get(Reflection.getOrCreateKotlinClass(AppKvStore.class), null, null), (AdFreeHelper) koinRegistry.get(Reflection.getOrCreateKotlinClass(AdFreeHelper.class), null, null), (AccountInteractor) koinRegistry.get(Reflection.getOrCreateKotlinClass(AccountInteractor.class), null, null));
    }
}
