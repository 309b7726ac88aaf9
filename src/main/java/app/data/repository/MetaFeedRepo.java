package app.data.repository;

import app.remote.api.MetaApiService;

import y.v.d.Intrinsics;

public final class MetaFeedRepo {
    public final MetaApiService metaApi;

    /**
     * The API service is fixed at construction and never reassigned.
     */
    public MetaFeedRepo(MetaApiService metaApi) {
        Intrinsics.e(metaApi, "metaApi");
        this.metaApi = metaApi;
    }
}
