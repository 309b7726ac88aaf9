package app.data.repository;

import app.account.storage.AppKvStore;
import app.remote.api.MetaApiService;

import y.v.d.Intrinsics;

public final class FriendRepository {
    public final MetaApiService metaApi;
    public final AppKvStore metaKV;

    /**
     * Both dependencies are fixed at construction and never reassigned afterwards.
     */
    public FriendRepository(MetaApiService metaApi, AppKvStore metaKV) {
        Intrinsics.e(metaApi, "metaApi");
        Intrinsics.e(metaKV, "metaKV");
        this.metaApi = metaApi;
        this.metaKV = metaKV;
    }
}
