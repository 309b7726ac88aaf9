package app.interactor

import app.data.remote.DataApiService

/**
 * Auto-refund entrance state: whether the TTai config 301 (the refund's maximum amount) allows it
 * and whether the refund entry check of a signed-in account answered yes. Koin registers it as
 * InteractorHub; the screens call it AutoRefundInteractor.
 */
class InteractorHub(
    val ttaiInteractor: TTaiInteractor,
    val metaRepository: DataApiService,
    val accountInteractor: AccountInteractor,
) {
    @JvmField var ttaiReady: Boolean = false
    var isAccountReady: Boolean = false

    val isShowFromAmountConfig: Boolean get() = ttaiReady
    val isShowFromRefundEntry: Boolean get() = isAccountReady

    init {
        ttaiInteractor.configs.observeForever(TTaiConfigObserver(this))
        accountInteractor.userInfo.observeForever(RealLoginObserver(this))
    }
}

typealias AutoRefundInteractor = InteractorHub
