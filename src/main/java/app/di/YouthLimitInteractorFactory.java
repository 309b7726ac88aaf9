/*
 * Builds a YouthLimitManager from an AppKvStore supplied by OutlineSupport.checkAndGet and a
 * ControllerConfigStore looked up in the Koin scope.
 */
package app.di;

import app.interactor.ControllerConfigStore;
import app.interactor.YouthLimitManager;
import app.account.storage.AppKvStore;
import app.support.tools.outline.OutlineSupport;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class YouthLimitInteractorFactory extends Lambda implements Function2 {
    public static final YouthLimitInteractorFactory INSTANCE = new YouthLimitInteractorFactory();
    public YouthLimitInteractorFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        org.koin.core.scope.Scope koinRegistry = (org.koin.core.scope.Scope) receiver;
        org.koin.core.parameter.ParametersHolder parametersHolder = (org.koin.core.parameter.ParametersHolder) parameters;
        // Definition kind; not used further.
        ModuleDefinitions.Kind kind = ModuleDefinitions.Kind.SINGLE;
        // The helper call here asks for AppKvStore rather than DataApiService. The store comes
        // first and the config store second, in constructor order, and the second lookup fails if
        // no ControllerConfigStore is defined.
        return new YouthLimitManager((AppKvStore) OutlineSupport.checkAndGet(koinRegistry, "$this$single", parametersHolder, "it", AppKvStore.class, null, null), (ControllerConfigStore) koinRegistry.get(Reflection.getOrCreateKotlinClass(ControllerConfigStore.class), null, null));
    }
}
