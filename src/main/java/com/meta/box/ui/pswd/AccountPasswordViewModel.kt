package com.meta.box.ui.pswd

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.base.BaseState
import app.data.base.LoginSuccessState
import app.data.repository.AccountPasswordChangeContinuation
import app.data.repository.AccountPasswordFindPhoneCodeFlow
import app.data.repository.AccountPasswordFindPhoneCodeVerifyFlow
import app.data.repository.AccountPasswordSetCollector
import app.data.repository.CheckMetaNumberBindPhoneContinuation
import app.data.repository.UserRepository
import app.interactor.AccountInteractor
import com.meta.box.data.base.DataResult
import com.meta.box.data.model.MetaNumberBindPhoneResult
import com.meta.box.data.model.MetaUserInfo
import com.meta.box.data.model.event.LoginStatusEvent
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import org.koin.core.context.GlobalContext

class AccountPasswordViewModel(
    private val accountInteractor: AccountInteractor,
) : ViewModel() {

    private val userRepository: UserRepository by lazy { with(GlobalContext.get()) { UserRepository(get(), get(), get()) } }

    private val _fetchCodeResultLiveData = MutableLiveData<Boolean>()
    val fetchCodeResultLiveData: LiveData<Boolean> = _fetchCodeResultLiveData
    private val _verifySmsCodeResultLiveData = MutableLiveData<Pair<Boolean, String?>>()
    val verifySmsCodeResultLiveData: LiveData<Pair<Boolean, String?>> = _verifySmsCodeResultLiveData
    private val _checkMetaNumberBindPhoneLiveData = MutableLiveData<DataResult<MetaNumberBindPhoneResult>?>()
    val checkMetaNumberBindPhoneLiveData: LiveData<DataResult<MetaNumberBindPhoneResult>?> = _checkMetaNumberBindPhoneLiveData
    private val _passwordSetLiveData = MutableLiveData<BaseState>()
    val passwordSetLiveData: LiveData<BaseState> = _passwordSetLiveData
    private val _passwordChangeLiveData = MutableLiveData<DataResult<Boolean>>()
    val passwordChangeLiveData: LiveData<DataResult<Boolean>> = _passwordChangeLiveData

    fun getUserInfo(): MetaUserInfo? = accountInteractor.userInfo.value

    fun isAccountNumberEnable(account: String?): Boolean = !account.isNullOrEmpty()

    fun isPasswordValid(password: String?): Boolean = accountInteractor.isPasswordValid(password)

    @Suppress("UNCHECKED_CAST")
    fun checkMetaNumberBindPhone(metaNumber: String) = viewModelScope.launch {
        flow { CheckMetaNumberBindPhoneContinuation(userRepository, metaNumber).invoke(this) }.collect {
            _checkMetaNumberBindPhoneLiveData.value = it as DataResult<MetaNumberBindPhoneResult>?
        }
    }

    fun accountPasswordFindPhoneCode(phoneNumber: String) = viewModelScope.launch {
        AccountPasswordFindPhoneCodeFlow(userRepository, phoneNumber).asFlow().collect {
            _fetchCodeResultLiveData.value = it.isSuccess
        }
    }

    fun accountPasswordFindPhoneCodeVerify(phoneNumber: String, code: String) = viewModelScope.launch {
        AccountPasswordFindPhoneCodeVerifyFlow(userRepository, phoneNumber, code).asFlow().collect {
            _verifySmsCodeResultLiveData.value = Pair(it.isSuccess, it.message)
        }
    }

    fun accountPasswordSet(account: String, password: String) = viewModelScope.launch {
        flow { AccountPasswordSetCollector(userRepository, password, account).collect(this) }.collect {
            if (it is LoginSuccessState) {
                accountInteractor.onLoginStatusChanged(it.userInfo, LoginStatusEvent.UPDATE)
            }
            _passwordSetLiveData.value = it
        }
    }

    fun accountPasswordChange(account: String, originPassword: String, newPassword: String) = viewModelScope.launch {
        flow { AccountPasswordChangeContinuation(userRepository, account, originPassword, newPassword).invoke(this) }.collect {
            _passwordChangeLiveData.value = it
        }
    }
}
