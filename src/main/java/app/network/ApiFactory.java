package app.network;

import e0.e0.a.a;
import e0.z_2;

import okhttp3.OkHttpClient;

import y.v.d.j;

/**
 * Wraps one shared OkHttpClient and a production flag; the flag is read by callers to pick hosts,
 * not by this class.
 */
public final class ApiFactory {
    public final OkHttpClient client;

    public final boolean useProduction;

    public ApiFactory(OkHttpClient okHttpClient, boolean useProduction) {
        j.e(okHttpClient, "okHttpClient");
        this.client = okHttpClient;
        this.useProduction = useProduction;
    }

    /**
     * Each call runs a fresh builder, so callers should keep the returned service rather than
     * calling this per request.
     */
    public final <T> T createService(Class<T> service, String url) {
        z_2.b_2 builder = new z_2.b_2();
        builder.c(this.client);
        builder.a(url);
        builder.d.add(a.c());
        z_2 build = builder.b();
        return build.b(service);
    }
}
