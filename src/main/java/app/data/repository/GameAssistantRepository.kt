package app.data.repository

import app.cache.SimpleDiskLruCache
import app.remote.api.MetaApiService

/**
 * Calls of the in-game assistant, with its disk cache.
 */
class GameAssistantRepository(val metaApi: MetaApiService, val diskCache: SimpleDiskLruCache)
