/*
 * Holds the API service, key-value store and disk cache, rejecting null for any of them.
 * LikeVideoContinuation reads the like store and the uuid through metaKV.
 */
package app.data.repository;

import app.account.storage.AppKvStore;
import app.cache.SimpleDiskLruCache;
import app.remote.api.MetaApiService;

import kotlin.jvm.internal.Intrinsics;

public final class MetaHomeRepo {
    public final SimpleDiskLruCache cache;
    public final MetaApiService metaApi;
    public final AppKvStore metaKV;

    public MetaHomeRepo(MetaApiService metaApi, AppKvStore metaKV, SimpleDiskLruCache cache) {
        Intrinsics.checkNotNullParameter(metaApi, "metaApi");
        Intrinsics.checkNotNullParameter(metaKV, "metaKv");
        Intrinsics.checkNotNullParameter(cache, "cache");
        this.metaApi = metaApi;
        this.metaKV = metaKV;
        this.cache = cache;
    }
}
