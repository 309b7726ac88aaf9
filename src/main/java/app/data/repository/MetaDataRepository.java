/*
 * Keeps the API service and key-value store. It defers fetching AppDao until userDao is first
 * read, so Koin only needs to be started by then, not at construction.
 */
package app.data.repository;

import app.account.storage.AppKvStore;
import app.remote.api.MetaApiService;

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;

public final class MetaDataRepository {
    public final MetaApiService metaApi;
    public final AppKvStore metaKV;
    public final Lazy userDao;

    public MetaDataRepository(MetaApiService metaApi, AppKvStore metaKV) {
        Intrinsics.checkNotNullParameter(metaApi, "metaApi");
        Intrinsics.checkNotNullParameter(metaKV, "metaKV");
        this.metaApi = metaApi;
        this.metaKV = metaKV;
        this.userDao = kotlin.LazyKt.lazy(MetaDaoProvider.instance);
    }
}
