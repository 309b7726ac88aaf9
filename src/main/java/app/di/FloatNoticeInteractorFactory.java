/*
 * Creates a FloatNoticeInteractor, which needs no dependencies, each time the container invokes
 * this lambda.
 */
package app.di;

import app.interactor.FloatNoticeInteractor;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class FloatNoticeInteractorFactory extends Lambda implements Function2 {
    public static final FloatNoticeInteractorFactory INSTANCE = new FloatNoticeInteractorFactory();
    public FloatNoticeInteractorFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        org.koin.core.scope.Scope koinRegistry = (org.koin.core.scope.Scope) receiver;
        org.koin.core.parameter.ParametersHolder parametersHolder = (org.koin.core.parameter.ParametersHolder) parameters;
        // Only these null checks use the scope and parameters. The label $this$single names the
        // receiver in the error message.
        Intrinsics.checkNotNullParameter(koinRegistry, "$this$single");
        Intrinsics.checkNotNullParameter(parametersHolder, "it");
        // Definition kind; not used further.
        ModuleDefinitions.Kind kind = ModuleDefinitions.Kind.SINGLE;
        // No lookups happen here, so this step cannot fail for a missing definition.
        return new FloatNoticeInteractor();
    }
}
