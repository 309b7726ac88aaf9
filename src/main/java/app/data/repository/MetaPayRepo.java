package app.data.repository;

import app.remote.api.MetaApiService;

import y.v.d.Intrinsics;

public final class MetaPayRepo {
    public final MetaApiService metaApi;

    /**
     * The API service is fixed at construction and never reassigned.
     */
    public MetaPayRepo(MetaApiService metaApi) {
        Intrinsics.e(metaApi, "metaApi");
        this.metaApi = metaApi;
    }
}
