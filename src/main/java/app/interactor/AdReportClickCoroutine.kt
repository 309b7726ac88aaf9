package app.interactor

import f0.a.a.d

class AdReportClickCoroutine(
    private val repository: AdReportInteractor,
    private val adId: String,
) {
    suspend operator fun invoke() {
        val result = repository.metaRepository.verifyAccountName(adId)
        d.a("live-ad reportAdClick result=$result")
    }
}
