package app.data.repository;

import app.account.storage.AppKvStore;
import app.remote.api.MetaApiService;

import y.Lazy;
import y.v.d.Intrinsics;

public final class MetaDataRepository {
    public final MetaApiService metaApi;
    public final AppKvStore metaKV;
    public final Lazy userDao;

    public MetaDataRepository(MetaApiService metaApi, AppKvStore metaKV) {
        Intrinsics.e(metaApi, "metaApi");
        Intrinsics.e(metaKV, "metaKV");
        this.metaApi = metaApi;
        this.metaKV = metaKV;
        // MetaDaoProvider throws if Koin has not started, so read this Lazy's value only after
        // startup.
        this.userDao = b.s.a.e.a.C0(MetaDaoProvider.instance);
    }
}
