/*
 * Creates an UploadFileInteractor from a DataApiService returned by OutlineSupport.checkAndGet.
 */
package app.di;

import app.data.remote.DataApiService;
import app.interactor.UploadFileInteractor;
import app.support.tools.outline.OutlineSupport;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class UploadFileInteractorFactory extends Lambda implements Function2 {
    public static final UploadFileInteractorFactory INSTANCE = new UploadFileInteractorFactory();
    public UploadFileInteractorFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        // Only the casts run here before the helper, with no separate null checks.
        org.koin.core.scope.Scope koinRegistry = (org.koin.core.scope.Scope) receiver;
        org.koin.core.parameter.ParametersHolder parametersHolder = (org.koin.core.parameter.ParametersHolder) parameters;
        // Definition kind; not used further.
        ModuleDefinitions.Kind kind = ModuleDefinitions.Kind.SINGLE;
        // The helper receives the scope, the parameter holder, the labels for the receiver and
        // parameter, the target class and two nulls. Its result is cast, so an object of another
        // type ends in ClassCastException.
        return new UploadFileInteractor((DataApiService) OutlineSupport.checkAndGet(koinRegistry, "$this$single", parametersHolder, "it", DataApiService.class, null, null));
    }
}
