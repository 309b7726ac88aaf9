/*
 * Creates an ImInteractor from a DataApiService obtained through OutlineSupport.checkAndGet and an
 * AppKvStore looked up directly in the Koin scope.
 */
package app.di;

import app.data.remote.DataApiService;
import app.interactor.ImInteractor;
import app.account.storage.AppKvStore;
import app.support.tools.outline.OutlineSupport;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class ImInteractorFactory extends Lambda implements Function2 {
    public static final ImInteractorFactory INSTANCE = new ImInteractorFactory();
    public ImInteractorFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        org.koin.core.scope.Scope koinRegistry = (org.koin.core.scope.Scope) receiver;
        org.koin.core.parameter.ParametersHolder parametersHolder = (org.koin.core.parameter.ParametersHolder) parameters;
        // Definition kind; not used further.
        ModuleDefinitions.Kind kind = ModuleDefinitions.Kind.SINGLE;
        // The helper gets the scope, the parameter holder, the labels used elsewhere in null
        // checks, the DataApiService class and two nulls. Its result is cast, so an object of
        // another type ends in ClassCastException. The helper runs before the AppKvStore lookup.
        return new ImInteractor((DataApiService) OutlineSupport.checkAndGet(koinRegistry, "$this$single", parametersHolder, "it", DataApiService.class, null, null), (AppKvStore) koinRegistry.get(Reflection.getOrCreateKotlinClass(AppKvStore.class), null, null));
    }
}
