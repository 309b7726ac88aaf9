/*
 * Holds a metadata API service and a disk LRU cache for repository code to use. The constructor
 * throws on a null for either argument before storing anything.
 */
package app.data.repository;

import app.cache.SimpleDiskLruCache;
import app.remote.api.MetaApiService;

import kotlin.jvm.internal.Intrinsics;

public final class ImRepository2 {

    public final MetaApiService metaApi;
    public final SimpleDiskLruCache diskCache;

    public ImRepository2(MetaApiService metaApi, SimpleDiskLruCache diskCache) {
        Intrinsics.checkNotNullParameter(metaApi, "metaApi");
        Intrinsics.checkNotNullParameter(diskCache, "diskCache");
        this.metaApi = metaApi;
        this.diskCache = diskCache;
    }
}
