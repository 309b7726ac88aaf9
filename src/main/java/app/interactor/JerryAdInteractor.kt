/*
 * Asks the metadata service whether a package name is available, running the call on the Default
 * dispatcher, and reduces the reply to a plain Boolean.
 */
package app.interactor

import app.data.remote.MetaDataApiService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.data.remote.checkNameAvailable

class JerryAdInteractor(
    private val metaRepository: MetaDataApiService
) {

    suspend fun checkGamePkgBannerAd(packageName: String): Boolean {
        val result = withContext(Dispatchers.Default) {
            metaRepository.checkNameAvailable(packageName)
        }
        // A reply whose data is null counts as false.
        return (result.data ?: false)
    }
}
