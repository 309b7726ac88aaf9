package app.di;

import app.account.storage.AppKvStore;
import app.util.GsonProvider;
import com.meta.box.BuildConfig;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the app's Retrofit on the registered OkHttpClient. The base URL is the "BASE_URL" setting
 * (the dev host override that the developer screens and the start command write), else
 * BuildConfig.BASE_URL.
 */
public final class RetrofitClientDefinition extends Lambda<Retrofit> implements Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, Retrofit> {
    public static final RetrofitClientDefinition INSTANCE = new RetrofitClientDefinition();

    public RetrofitClientDefinition() {
        super(2);
    }

    @Override
    public Retrofit invoke(org.koin.core.scope.Scope single, org.koin.core.parameter.ParametersHolder it) {
        Intrinsics.checkNotNullParameter(single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        AppKvStore metaKV = (AppKvStore) single.get(Reflection.getOrCreateKotlinClass(AppKvStore.class), null, null);
        String baseUrl = metaKV.configKv.getString("BASE_URL", "");
        if (baseUrl == null || baseUrl.length() == 0) {
            baseUrl = BuildConfig.BASE_URL;
        }
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client((OkHttpClient) single.get(Reflection.getOrCreateKotlinClass(OkHttpClient.class), null, null))
                .addConverterFactory(GsonConverterFactory.create(GsonProvider.gson))
                .build();
    }
}
