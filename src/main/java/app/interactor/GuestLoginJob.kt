package app.interactor

import kotlinx.coroutines.flow.collect

suspend fun guestLoginJob(accountInteractor: AccountInteractor) {
    accountInteractor.postGuestLogin {
        // On success myInfo, possibly null, is reported; on failure guest info becomes null.
        accountInteractor.metaRepository.getVisitorInfo().collect { dataResult ->
            if (dataResult.isSuccess) {
                accountInteractor.onLoginStatusChanged(dataResult.data?.myInfo)
            } else {
                accountInteractor.mutableGuestInfo.postValue(null)
            }
        }
    }
}
