package com.meta.box.ui.realname

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.remote.DataApiService
import app.data.repository.RechargeCheckRealNameContinuation
import app.data.repository.UserRepository
import app.interactor.AccountInteractor
import app.interactor.H5PageConfigManager
import com.meta.box.data.base.DataResult
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import org.koin.core.context.GlobalContext

/**
 * The real-name check made before a recharge: name and ID number are checked by the order service.
 */
class RealNameViewModel(
    private val metaRepository: DataApiService,
    private val accountInteractor: AccountInteractor,
    private val h5PageConfigManager: H5PageConfigManager,
) : ViewModel() {

    private val userRepository: UserRepository by lazy { with(GlobalContext.get()) { UserRepository(get(), get(), get()) } }

    fun rechargeCheckRealName(realName: String, cardNo: String, callback: (DataResult<*>?) -> Unit) = viewModelScope.launch {
        flow { RechargeCheckRealNameContinuation(userRepository, realName, cardNo).invoke(this) }.collect {
            callback(it as? DataResult<*>)
        }
    }
}
