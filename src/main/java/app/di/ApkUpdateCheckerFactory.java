/*
 * Supplies the construction step for an ApkUpdateChecker. When the container calls invoke with a
 * scope and a parameter holder, it asks OutlineSupport.checkAndGet for a DataApiService and passes
 * that to the constructor.
 */
package app.di;

import app.data.remote.DataApiService;
import app.interactor.ApkUpdateChecker;
import app.support.tools.outline.OutlineSupport;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class ApkUpdateCheckerFactory extends Lambda implements Function2 {
    /**
     * Holds no state, so this one instance can serve every call.
     */
    public static final ApkUpdateCheckerFactory INSTANCE = new ApkUpdateCheckerFactory();
    public ApkUpdateCheckerFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        org.koin.core.scope.Scope koinRegistry = (org.koin.core.scope.Scope) receiver;
        org.koin.core.parameter.ParametersHolder parametersHolder = (org.koin.core.parameter.ParametersHolder) parameters;
        // Definition kind; not used further.
        ModuleDefinitions.Kind kind = ModuleDefinitions.Kind.SINGLE;
        // The helper's result is cast to DataApiService, so an object of any other type ends
        // invoke with ClassCastException. The parameter holder is only handed to the helper.
        return new ApkUpdateChecker((DataApiService) OutlineSupport.checkAndGet(koinRegistry, "$this$single", parametersHolder, "it", DataApiService.class, null, null));
    }
}
