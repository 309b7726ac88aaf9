/*
 * Holds the API service it is constructed with, and rejects a null service immediately.
 */
package app.data.repository;

import app.remote.api.MetaApiService;

import kotlin.jvm.internal.Intrinsics;

public final class MetaCloudRepo {
    public final MetaApiService metaApi;

    public MetaCloudRepo(MetaApiService metaApi) {
        Intrinsics.checkNotNullParameter(metaApi, "metaApi");
        this.metaApi = metaApi;
    }
}
