package app.data.repository

import app.account.storage.AppKvStore
import app.remote.api.MetaApiService

/**
 * The server calls of the app's general services: updates, web pages, tokens, shares, locks.
 */
class MetaRepository(val metaApi: MetaApiService, val metaKV: AppKvStore)
