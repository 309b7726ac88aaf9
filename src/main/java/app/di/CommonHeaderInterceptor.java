/*
 * OkHttp interceptor that copies each outgoing request, adds identity, version and account headers
 * read from the EnvironmentInfo in Koin, and sends the copy down the chain. The EnvironmentInfo is
 * fetched lazily on the first request, so Koin must be started before any call goes out. intercept
 * wraps the header work so that any failure that is not an IOException reaches OkHttp as one.
 */
package app.di;

import java.io.IOException;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;

public final class CommonHeaderInterceptor implements Interceptor {

    /**
     * Uses kotlin lazy in its default synchronized mode: CommonParamsInitializer runs once, on the
     * first getCommonParams call, and its result is reused after that.
     */
    public final Lazy commonParams$delegate = kotlin.LazyKt.lazy(CommonParamsInitializer.INSTANCE);

    public final EnvironmentInfo getCommonParams() {
        return (EnvironmentInfo) commonParams$delegate.getValue();
    }

    // Adds the common client headers to every request.
    public final Response proceedWithHeaders(Interceptor.Chain chain) throws IOException {
        Request.Builder newBuilder = chain.request().newBuilder();
        String storageKey = getCommonParams().getStorageKey();
        // The uuid header is optional: when the storage key is null, the header is left off rather
        // than sent empty.
        if (storageKey != null) {
            newBuilder.addHeader("uuid", storageKey);
        }
        newBuilder.addHeader("onlyId", getCommonParams().getDeviceBrandName());
        // Numbers go through String.valueOf, so a version code of 123 is sent as the text 123.
        newBuilder.addHeader("appVersionCode", String.valueOf(getCommonParams().getVersionCode()));
        newBuilder.addHeader("channelId", getCommonParams().getDeviceOaid());
        newBuilder.addHeader("apkChannelId", getCommonParams().getDeviceImei());
        newBuilder.addHeader("userStatus", String.valueOf(getCommonParams().getAccountStatus()));
        newBuilder.addHeader("smid", getCommonParams().getSmId());
        // The platform marker is the fixed value a and is not read from EnvironmentInfo.
        newBuilder.addHeader("iosAndroid", "a");
        newBuilder.addHeader("isLockLocation", String.valueOf(getCommonParams().getDebugFlag()));
        newBuilder.addHeader("kernel_version", getCommonParams().getMetaCoreVersion());
        String selfPackageName = getCommonParams().getApplicationId();
        // Throws NullPointerException when the package name is null, before the request is sent.
        Intrinsics.checkNotNullExpressionValue(selfPackageName, "commonParams.selfPackageName");
        newBuilder.addHeader("selfPackageName", selfPackageName);
        newBuilder.addHeader("superGameId", String.valueOf(getCommonParams().getSuperGameId()));
        newBuilder.addHeader("metaverseEngineVersion", getCommonParams().getEngineVersion2());
        newBuilder.addHeader("metaverseVersion", getCommonParams().getMetaVerseVersion());
        // The token is read from the account store on every request, so a changed token shows on
        // the next call. A null token sends no Authorization header.
        String authorization = getCommonParams().metaKV.accountKv().getToken();
        if (authorization != null) {
            newBuilder.addHeader("Authorization", authorization);
        }
        return chain.proceed(newBuilder.build());
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Intrinsics.checkNotNullParameter(chain, "chain");
        try {
            return proceedWithHeaders(chain);
        } catch (Throwable t) {
            // An IOException passes through unchanged. Anything else, such as the
            // NullPointerException from the package-name check, is wrapped so OkHttp sees a single
            // failure type.
            if (t instanceof IOException) {
                throw t;
            }
            throw new IOException(t);
        }
    }
}
