package com.meta.box.ui.logoff

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.remote.DataApiService
import app.data.repository.ApplyLogoffFlow
import app.data.repository.LogoffSmsCodeFlow
import app.data.repository.UserRepository
import app.data.repository.VerifyLogoffSmsCodeCollector
import app.data.repository.cancelLogoff
import app.interactor.AccountInteractor
import app.interactor.LogoffInteractor
import com.meta.box.data.base.DataResult
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import org.koin.core.context.GlobalContext

class LogoffViewModel(
    private val metaRepository: DataApiService,
    private val accountInteractor: AccountInteractor,
    private val logoffInteractor: LogoffInteractor,
) : ViewModel() {

    private val userRepository: UserRepository by lazy { with(GlobalContext.get()) { UserRepository(get(), get(), get()) } }

    private val _fetchCodeResultLiveData = MutableLiveData<Boolean>()
    val fetchCodeResultLiveData: LiveData<Boolean> = _fetchCodeResultLiveData
    private val _verifySmsCodeResultLiveData = MutableLiveData<Boolean>()
    val verifySmsCodeResultLiveData: LiveData<Boolean> = _verifySmsCodeResultLiveData
    private val _logoffResultLiveData = MutableLiveData<Boolean>()
    val logoffResultLiveData: LiveData<Boolean> = _logoffResultLiveData
    private val _logoffStatusLiveData = MutableLiveData<Long>()
    val logoffStatusLiveData: LiveData<Long> = _logoffStatusLiveData

    fun getBindPhoneNumber(): String? = accountInteractor.userInfo.value?.phoneNumber

    fun fetchPhoneSmsCode() = viewModelScope.launch {
        val phone = getBindPhoneNumber() ?: ""
        flow { LogoffSmsCodeFlow(userRepository, phone).invoke(this) }.collect {
            _fetchCodeResultLiveData.value = (it as? DataResult<*>)?.let { r -> r.isSuccess && r.data == true } ?: false
        }
    }

    fun verifyPhoneSmsCode(code: String) = viewModelScope.launch {
        val phone = getBindPhoneNumber() ?: ""
        flow { VerifyLogoffSmsCodeCollector(userRepository, phone, code).collect(this) }.collect {
            _verifySmsCodeResultLiveData.value = (it as? DataResult<*>)?.let { r -> r.isSuccess && r.data == true } ?: false
        }
    }

    fun applyLogoff() = viewModelScope.launch {
        flow { ApplyLogoffFlow(userRepository).invoke(this) }.collect {
            val success = it.isSuccess && it.data == true
            if (success) {
                logoffInteractor.collectLogoffStatus { }
            }
            _logoffResultLiveData.value = success
        }
    }

    fun getLogoffStatus() = viewModelScope.launch {
        logoffInteractor.collectLogoffStatus { _logoffStatusLiveData.postValue(it) }
    }

    suspend fun cancelLogoff(callback: (Boolean) -> Unit) {
        flow<Any?> { cancelLogoff(userRepository) }.collect {
            val success = (it as? DataResult<*>)?.let { r -> r.isSuccess && r.data == true } ?: false
            if (success) {
                logoffInteractor.collectLogoffStatus { }
            }
            callback(success)
        }
    }
}
