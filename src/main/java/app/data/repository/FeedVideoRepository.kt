package app.data.repository

import app.account.storage.AppKvStore
import app.cache.SimpleDiskLruCache
import app.remote.api.MetaApiService

/**
 * Calls of the video feed, with the cache its first page is kept in.
 */
class FeedVideoRepository(val metaApi: MetaApiService, val metaKV: AppKvStore, val cache: SimpleDiskLruCache)
