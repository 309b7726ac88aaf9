package app.interactor

import timber.log.Timber
import kotlinx.coroutines.flow.collect
import app.data.remote.checkLoginStatus

internal class RefundCheckCoroutine(
    private val refundRoute: AutoRefundInteractor,
) {

    suspend operator fun invoke() {
        refundRoute.metaRepository.checkLoginStatus().collect {
            Timber.d("AutoRefundInteractor metaRepository.getRefundEntry:${it.data}")

            refundRoute.isAccountReady = it.data as Boolean? ?: false
        }
    }
}
