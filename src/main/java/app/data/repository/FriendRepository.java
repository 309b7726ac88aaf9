/*
 * Holds the API service and key-value store, rejecting null for either. The friend-list
 * continuations read metaKV directly, and getApi returns the service.
 */
package app.data.repository;

import app.account.storage.AppKvStore;
import app.remote.api.MetaApiService;

import kotlin.jvm.internal.Intrinsics;

public final class FriendRepository {
    public final MetaApiService metaApi;
    public final AppKvStore metaKV;

    public FriendRepository(MetaApiService metaApi, AppKvStore metaKV) {
        Intrinsics.checkNotNullParameter(metaApi, "metaApi");
        Intrinsics.checkNotNullParameter(metaKV, "metaKV");
        this.metaApi = metaApi;
        this.metaKV = metaKV;
    }

    public final MetaApiService getApi() {
        return this.metaApi;
    }
}
