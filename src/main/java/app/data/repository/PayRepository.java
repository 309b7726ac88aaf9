/*
 * Holds one API service and rejects null. getMetaApi and getApi both return that same instance.
 */
package app.data.repository;

import app.remote.api.MetaApiService;

import kotlin.jvm.internal.Intrinsics;

public final class PayRepository {
    public final MetaApiService metaApi;

    public PayRepository(MetaApiService metaApi) {
        Intrinsics.checkNotNullParameter(metaApi, "metaApi");
        this.metaApi = metaApi;
    }

    public final MetaApiService getMetaApi() {
        return this.metaApi;
    }

    public final MetaApiService getApi() {
        return this.metaApi;
    }
}
