/*
 * Invoking it passes the stored ad id to the repository's verifyAccountName and logs the result at
 * debug level.
 */
package app.interactor

import timber.log.Timber
import app.data.remote.verifyAccountName

class AdReportClickCoroutine(
    private val repository: AdReportInteractor,
    private val adId: String,
) {
    suspend operator fun invoke() {
        val result = repository.metaRepository.verifyAccountName(adId)
        Timber.d("live-ad reportAdClick result=$result")
    }
}
