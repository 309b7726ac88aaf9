package com.meta.box.ui.login

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.base.BaseState
import app.data.base.FailState
import app.data.base.LoginSuccessState
import app.data.base.PhoneCodeSuccessState
import app.data.remote.DataApiService
import app.data.remote.getLoginInfo
import app.data.repository.LoginByQQFlow
import app.data.repository.LoginByWxCoroutine
import app.data.repository.UserRepository
import app.data.repository.loginPhoneCodeFlow
import app.interactor.AccountInteractor
import app.interactor.LoginByAccountAndPasswordContinuation
import app.interactor.LoginByPhoneContinuation
import app.login.OauthCallback
import app.login.OauthManager
import com.meta.box.data.model.LoginInfo
import com.meta.box.data.model.LoginSource
import com.meta.box.data.model.auth.OauthResponse
import com.meta.box.data.model.WXAuthResult
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import org.json.JSONObject
import org.koin.core.context.GlobalContext

class LoginViewModel(
    private val metaRepository: DataApiService,
    private val accountInteractor: AccountInteractor,
) : ViewModel() {

    private val userRepository: UserRepository by lazy { with(GlobalContext.get()) { UserRepository(get(), get(), get()) } }
    private val oauthManager: OauthManager by lazy { GlobalContext.get().get() }

    private val _loginStateCallback = MutableLiveData<BaseState>()
    val loginStateCallback: LiveData<BaseState> = _loginStateCallback

    private val _lastLoginInfoLiveData = MutableLiveData<LoginInfo?>()
    val lastLoginInfoLiveData: LiveData<LoginInfo?> = _lastLoginInfoLiveData

    var source: LoginSource = LoginSource.OTHER
        private set

    private val oauthCallback = object : OauthCallback {
        override fun onComplete(oauthResponse: OauthResponse) {
            val response = oauthResponse.response
            if (response.isNullOrEmpty()) {
                _loginStateCallback.value = FailState("")
                return
            }
            if (oauthResponse.type == OauthResponse.TYPE_QQ) {
                val json = JSONObject(response)
                val openId = json.optString("openid")
                val token = json.optString("access_token")
                collectLogin { LoginByQQFlow(userRepository, openId, token).run { invokeSuspend() } }
            } else {
                // WXEntryActivity hands on WeChat's answer as a WXAuthResult: only a granted one carries a code
                val code = WXAuthResult.authCodeOf(response, this) ?: return
                collectLogin { LoginByWxCoroutine(userRepository, code).invoke(this) }
            }
        }

        override fun onFailed(errorMessage: String?) {
            _loginStateCallback.value = FailState(errorMessage ?: "")
        }

        override fun onCancel() {
            _loginStateCallback.value = FailState("")
        }
    }

    init {
        oauthManager.callbacks.getCallbacks().add(oauthCallback, 1)
    }

    fun init(source: LoginSource) {
        this.source = source
    }

    fun fetchLastLoginInfo() = viewModelScope.launch {
        val result = metaRepository.getLoginInfo()
        _lastLoginInfoLiveData.value = if (result.isSuccess) result.data else null
    }

    fun getLoginPhoneCode(phone: String) = viewModelScope.launch {
        loginPhoneCodeFlow(userRepository, phone).collect {
            _loginStateCallback.value = if (it.isSuccess && it.data == true) PhoneCodeSuccessState() else FailState(it.message ?: "")
        }
    }

    fun loginByPhone(phone: String, phoneCode: String) = viewModelScope.launch {
        flow(LoginByPhoneContinuation(accountInteractor, phone, phoneCode)).collect { _loginStateCallback.value = it }
    }

    fun loginByAccountAndPassword(account: String, password: String) = viewModelScope.launch {
        flow(LoginByAccountAndPasswordContinuation(accountInteractor, account, password)).collect { _loginStateCallback.value = it }
    }

    fun oAuthByQQ(context: Context) {
        oauthManager.getLauncher(OauthResponse.TYPE_QQ)?.launch(context)
    }

    fun oauthByWechat() {
        oauthManager.getLauncher(OauthResponse.TYPE_WX)?.launch(null)
    }

    fun isAccountNumberEnable(account: String?): Boolean = !account.isNullOrBlank()

    fun isAccountPasswordEnable(password: String?): Boolean = accountInteractor.isPasswordValid(password)

    private fun collectLogin(block: suspend FlowCollector<Any?>.() -> Unit) = viewModelScope.launch {
        flow(block).collect {
            if (it is LoginSuccessState) {
                accountInteractor.onLoginStatusChanged(it.userInfo)
            }
            if (it is BaseState) {
                _loginStateCallback.value = it
            }
        }
    }

    override fun onCleared() {
        oauthManager.callbacks.removeCallback(oauthCallback)
        super.onCleared()
    }
}
