/*
 * Creates an AdReportInteractor for Koin by pulling its four collaborators out of the receiver
 * scope and handing them to the constructor. INSTANCE is stateless, so the same object can be
 * registered wherever this definition is needed, and each invoke still makes a new interactor.
 */
package app.di;

import android.content.Context;
import app.data.remote.DataApiService;
import app.interactor.AccountInteractor;
import app.interactor.AdReportInteractor;
import app.interactor.DeviceInteractor;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class SettingsServiceDefinition extends Lambda<AdReportInteractor> implements Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, AdReportInteractor> {
    public static final SettingsServiceDefinition INSTANCE = new SettingsServiceDefinition();

    public SettingsServiceDefinition() {
        // Arity 2: invoke receives the scope and the parameter holder.
        super(2);
    }

    @Override
    public AdReportInteractor invoke(org.koin.core.scope.Scope single, org.koin.core.parameter.ParametersHolder it) {
        // Both checks run before any lookup, so a null scope fails with the receiver's name rather
        // than deep inside Koin.
        Intrinsics.checkNotNullParameter(single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        // Argument order must match the constructor: DataApiService, Context, DeviceInteractor,
        // AccountInteractor. Each is fetched by its Kotlin class with both extra arguments null.
        return new AdReportInteractor(
                (DataApiService) single.get(Reflection.getOrCreateKotlinClass(DataApiService.class), null, null),
                (Context) single.get(Reflection.getOrCreateKotlinClass(Context.class), null, null),
                (DeviceInteractor) single.get(Reflection.getOrCreateKotlinClass(DeviceInteractor.class), null, null),
                (AccountInteractor) single.get(Reflection.getOrCreateKotlinClass(AccountInteractor.class), null, null)

        );
    }
}
