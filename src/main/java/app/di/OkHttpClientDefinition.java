package app.di;

import app.analytics2.ApiMonitor;
import java.util.concurrent.TimeUnit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import okhttp3.OkHttpClient;

/**
 * Builds the app's OkHttpClient: the common headers (device, version, uuid and the token) on every
 * request, the switch to a reachable host, the watch for an expired token, and the monitor of slow
 * or failed calls.
 */
public final class OkHttpClientDefinition extends Lambda<OkHttpClient> implements Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, OkHttpClient> {
    public static final OkHttpClientDefinition INSTANCE = new OkHttpClientDefinition();

    public OkHttpClientDefinition() {
        super(2);
    }

    @Override
    public OkHttpClient invoke(org.koin.core.scope.Scope single, org.koin.core.parameter.ParametersHolder it) {
        Intrinsics.checkNotNullParameter(single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        return new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .writeTimeout(15, TimeUnit.SECONDS)
                .addInterceptor(new CommonHeaderInterceptor())
                .addInterceptor(new HostFallbackInterceptor())
                .addInterceptor(new TokenInterceptor())
                .addInterceptor(new MonitorInterceptor(new ApiMonitor()))
                .build();
    }
}
