/*
 * Runs a guest login through AccountInteractor.postGuestLogin, whose block fetches visitor info.
 * Each success reports its myInfo as a login change, and each failure posts null guest info.
 * GuestLoginJob wraps the same call as a suspend function value.
 */
package app.interactor

import kotlinx.coroutines.flow.collect
import app.data.remote.getVisitorInfo
import kotlinx.coroutines.CoroutineScope

suspend fun guestLoginJob(accountInteractor: AccountInteractor) {
    accountInteractor.postGuestLogin {
        accountInteractor.metaRepository.getVisitorInfo().collect { dataResult ->
            if (dataResult.isSuccess) {
                accountInteractor.onLoginStatusChanged(dataResult.data?.myInfo)
            } else {
                accountInteractor.mutableGuestInfo.postValue(null)
            }
        }
    }
}

/**
 * The guest login that initUserInfo launches without waiting for it.
 */
class GuestLoginJob(private val accountInteractor: AccountInteractor) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        guestLoginJob(accountInteractor)
    }
}
