package app.data.repository

import app.account.storage.AppKvStore
import app.interactor.DeviceInteractor
import app.remote.api.MetaApiService
import org.koin.core.context.GlobalContext

/**
 * Calls of the search screens: hot words, related words and results.
 */
class SearchRepository(val metaApi: MetaApiService, val metaKV: AppKvStore) {
    val metaAppInfo: Lazy<DeviceInteractor> = lazy { GlobalContext.get().get<DeviceInteractor>() }
}
