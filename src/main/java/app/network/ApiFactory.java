/*
 * Builds Retrofit service proxies over one shared OkHttpClient with Gson JSON conversion. It also
 * carries a production flag that callers read to choose a base URL.
 */
package app.network;

import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.Retrofit;

import okhttp3.OkHttpClient;

import kotlin.jvm.internal.Intrinsics;

public final class ApiFactory {
    public final OkHttpClient client;

    public final boolean useProduction;

    public ApiFactory(OkHttpClient okHttpClient, boolean useProduction) {
        Intrinsics.checkNotNullParameter(okHttpClient, "okHttpClient");
        this.client = okHttpClient;
        this.useProduction = useProduction;
    }

    /**
     * Builds a new Retrofit instance on each call, so reuse depends on callers caching the result,
     * as the lazy holders in PushAnalyticsClient do.
     */
    public final <T> T createService(Class<T> service, String url) {
        retrofit2.Retrofit.Builder builder = new retrofit2.Retrofit.Builder();
        builder.client(this.client);
        // Throws IllegalArgumentException for an unparsable URL or one whose path doesn't end in a
        // slash.
        builder.baseUrl(url);
        builder.addConverterFactory(GsonConverterFactory.create());
        Retrofit build = builder.build();
        return build.create(service);
    }
}
