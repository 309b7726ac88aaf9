package app.interactor

import f0.a.a.d
import kotlinx.coroutines.flow.collect

internal class RefundCheckCoroutine(
    private val refundRoute: AutoRefundInteractor,
) {

    suspend operator fun invoke() {
        refundRoute.metaRepository.checkLoginStatus().collect {
            d.a("AutoRefundInteractor metaRepository.getRefundEntry:${it.data}")

            refundRoute.isAccountReady = it.data as Boolean? ?: false
        }
    }
}
