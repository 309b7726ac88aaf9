/*
 * Builds the VideoCacheInteractor singleton from the Android context of the resolving scope.
 */
package app.di;

import android.content.Context;

import app.interactor.VideoCacheInteractor;

public final class ContextServiceDefinition extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
    public static final ContextServiceDefinition INSTANCE = new ContextServiceDefinition();

    public ContextServiceDefinition() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        org.koin.core.scope.Scope scope = (org.koin.core.scope.Scope) receiver;
        org.koin.core.parameter.ParametersHolder parametersHolder = (org.koin.core.parameter.ParametersHolder) parameters;
        // A null scope or holder fails here, before androidContext is asked for.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(scope, "$this$single");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parametersHolder, "it");
        // androidContext reads the Context registered with the Koin application; the lookup fails
        // if none was set at start.
        Context context = org.koin.android.ext.koin.ModuleExtKt.androidContext(scope);
        AppModuleDefinitions appModuleDefinitions = AppModuleDefinitions.INSTANCE;
        return new VideoCacheInteractor(context);
    }
}
