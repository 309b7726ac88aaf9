/*
 * Builds a LogoffInteractor from a DataApiService returned by OutlineSupport.checkAndGet and an
 * AccountInteractor resolved from the Koin scope.
 */
package app.di;

import app.data.remote.DataApiService;
import app.interactor.AccountInteractor;
import app.interactor.LogoffInteractor;
import app.support.tools.outline.OutlineSupport;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class LogoffInteractorFactory extends Lambda implements Function2 {
    public static final LogoffInteractorFactory INSTANCE = new LogoffInteractorFactory();
    public LogoffInteractorFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        // The casts are the only work done before the helper call. A receiver of another type
        // raises ClassCastException here.
        org.koin.core.scope.Scope koinRegistry = (org.koin.core.scope.Scope) receiver;
        org.koin.core.parameter.ParametersHolder parametersHolder = (org.koin.core.parameter.ParametersHolder) parameters;
        // Definition kind; not used further.
        ModuleDefinitions.Kind kind = ModuleDefinitions.Kind.SINGLE;
        // The helper call comes first and its result is cast to DataApiService. The
        // AccountInteractor lookup is unqualified and fails if that type has no definition.
        return new LogoffInteractor((DataApiService) OutlineSupport.checkAndGet(koinRegistry, "$this$single", parametersHolder, "it", DataApiService.class, null, null), (AccountInteractor) koinRegistry.get(Reflection.getOrCreateKotlinClass(AccountInteractor.class), null, null));
    }
}
