package com.meta.box.ui.realname

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.data.base.DataSource2
import app.data.remote.DataApiService
import app.data.remote.getRealNameAutoInfo
import app.data.remote.submitIdentityDetails
import app.data.repository.RealNameConfigFlow
import app.data.repository.RealNameDetailFetch
import app.data.repository.UserRepository
import app.interactor.AccountInteractor
import com.meta.box.data.base.DataResult
import com.meta.box.data.model.event.RealNameUpdateEvent
import com.meta.box.data.model.realname.RealNameAutoInfo
import com.meta.box.data.model.realname.RealNameConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import org.koin.core.context.GlobalContext
import xiaofei.library.hermes.eventbus.HermesEventBus

/**
 * Real-name verification: submits name and ID number, then reads back the verified age, which
 * updates the user and is broadcast to the game processes.
 */
class RealNameViewModelV3(
    private val metaRepository: DataApiService,
    private val accountInteractor: AccountInteractor,
) : ViewModel() {

    companion object {
        @JvmField
        var isOnLine: Boolean = false
    }

    private val userRepository: UserRepository by lazy { with(GlobalContext.get()) { UserRepository(get(), get(), get()) } }

    private val _realNameResultLiveData = MutableLiveData<DataResult<RealNameAutoInfo>>()
    val realNameResultLiveData: LiveData<DataResult<RealNameAutoInfo>> = _realNameResultLiveData

    fun realNameIdentify(name: String, cardNo: String, source: String = "", scene: String = "") = GlobalScope.launch(Dispatchers.Main) {
        val result: DataResult<RealNameAutoInfo> = if (!RealNameRules.isNameValid(name) || !RealNameRules.isIdCardValid(cardNo)) {
            DataResult.error("请输入正确的姓名和身份证号")
        } else {
            val save = metaRepository.submitIdentityDetails(name, cardNo, source, scene)
            if (save.isSuccess) metaRepository.getRealNameAutoInfo() else DataResult.error(save.message)
        }
        if (result.isSuccess) {
            val age = result.data?.age ?: RealNameRules.ageOf(cardNo)
            accountInteractor.updateRealNameAge(age)
            HermesEventBus.getDefault().post(RealNameUpdateEvent(age))
        }
        _realNameResultLiveData.value = result
    }

    fun getRealNameDetail(block: RealNameResultCallback<RealNameAutoInfo>.() -> Unit) {
        val callback = RealNameResultCallback<RealNameAutoInfo>().apply(block)
        callback.launch {
            val result = runCatching { RealNameDetailFetch(userRepository).invoke() }.getOrNull()
            if (result != null && result.code == 200) callback.success?.invoke(callback, result.data) else callback.failure?.invoke(result?.message)
        }
    }

    fun getRealNameConfig(block: RealNameResultCallback<RealNameConfig>.() -> Unit) {
        val callback = RealNameResultCallback<RealNameConfig>().apply(block)
        callback.launch {
            flow { RealNameConfigFlow(userRepository).collect(this) }.collect {
                val result = it as? DataResult<*>
                if (result != null && result.isSuccess) callback.success?.invoke(callback, result.data as RealNameConfig?) else callback.failure?.invoke(result?.message)
            }
        }
    }
}
