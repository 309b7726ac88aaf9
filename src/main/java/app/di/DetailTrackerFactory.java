/*
 * Creates a NetworkChangedInteractor from the Android context and from the host and port of the
 * Retrofit instance registered in the scope. The interactor therefore receives the same endpoint
 * the API client uses.
 */
package app.di;

import app.network.monitor.NetworkChangedInteractor;
import org.koin.android.ext.koin.ModuleExtKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class DetailTrackerFactory extends Lambda implements Function2 {
    public static final DetailTrackerFactory INSTANCE = new DetailTrackerFactory();
    public DetailTrackerFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        org.koin.core.scope.Scope koinRegistry = (org.koin.core.scope.Scope) receiver;
        org.koin.core.parameter.ParametersHolder parametersHolder = (org.koin.core.parameter.ParametersHolder) parameters;
        // Both null checks throw before the Retrofit lookup and before the Android context is
        // read.
        Intrinsics.checkNotNullParameter(koinRegistry, "$this$single");
        Intrinsics.checkNotNullParameter(parametersHolder, "it");
        // Definition kind; not used further.
        ModuleDefinitions.Kind kind = ModuleDefinitions.Kind.SINGLE;
        // The connection is checked against the API host that Retrofit calls.
        okhttp3.HttpUrl apiUrl = ((retrofit2.Retrofit) koinRegistry.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(retrofit2.Retrofit.class), null, null)).baseUrl();
        // port() always yields a number: the explicit port in the base URL, or else the scheme
        // default. An https base URL without a port gives 443, and an http one gives 80.
        return new NetworkChangedInteractor(ModuleExtKt.androidContext(koinRegistry), apiUrl.host(), apiUrl.port());
    }
}
