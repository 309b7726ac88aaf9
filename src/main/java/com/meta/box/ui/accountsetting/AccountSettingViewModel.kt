package com.meta.box.ui.accountsetting

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.base.FailState
import app.data.base.LoginSuccessState
import app.data.repository.QqBindInfoFlow
import app.data.repository.QqUnbindFlow
import app.data.repository.UserRepository
import app.data.repository.LoginTokenRepository
import app.data.repository.WxBindInfoFlow
import app.data.repository.wxUnBind
import app.interactor.AccountInteractor
import app.login.OauthCallback
import app.login.OauthManager
import com.meta.box.data.model.MetaUserInfo
import com.meta.box.data.model.auth.OauthResponse
import com.meta.box.data.model.WXAuthResult
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import org.json.JSONObject
import org.koin.core.context.GlobalContext

class AccountSettingViewModel(
    private val accountInteractor: AccountInteractor,
    private val oauthManager: OauthManager,
) : ViewModel() {

    private val userRepository: UserRepository by lazy { with(GlobalContext.get()) { UserRepository(get(), get(), get()) } }

    private val _bindLiveData = MutableLiveData<String>()
    val bindLiveData: LiveData<String> = _bindLiveData

    val accountLivedata: LiveData<MetaUserInfo?> = accountInteractor.userInfo

    private val oauthCallback = object : OauthCallback {
        override fun onComplete(oauthResponse: OauthResponse) {
            var response = oauthResponse.response ?: return
            if (oauthResponse.type != OauthResponse.TYPE_QQ) {
                // WeChat's answer is a WXAuthResult: only a granted one carries a code to bind
                response = WXAuthResult.authCodeOf(response, this) ?: return
            }
            viewModelScope.launch {
                val bind = if (oauthResponse.type == OauthResponse.TYPE_QQ) {
                    val json = JSONObject(response)
                    QqBindInfoFlow(LoginTokenRepository(userRepository), json.optString("openid"), json.optString("access_token")).invoke()
                } else {
                    flow { WxBindInfoFlow(userRepository, response).invoke(this) }
                }
                bind.collect {
                    when (it) {
                        is LoginSuccessState -> accountInteractor.onLoginStatusChanged(it.userInfo)
                        is FailState -> _bindLiveData.value = it.message
                    }
                }
            }
        }

        override fun onFailed(errorMessage: String?) {
            _bindLiveData.value = errorMessage ?: ""
        }

        override fun onCancel() {
        }
    }

    init {
        oauthManager.callbacks.getCallbacks().add(oauthCallback, 1)
    }

    fun oauthByWechat() {
        oauthManager.getLauncher(OauthResponse.TYPE_WX)?.launch(null)
    }

    fun oauthByQQ(context: Context) {
        oauthManager.getLauncher(OauthResponse.TYPE_QQ)?.launch(context)
    }

    fun wxUnBind() = viewModelScope.launch {
        flow { wxUnBind(userRepository) }.collect { onUnbind(it.isSuccess, it.message) { bindWeChat = false } }
    }

    fun qqUnBind() = viewModelScope.launch {
        QqUnbindFlow(userRepository).invoke().collect { onUnbind(it.isSuccess, it.message) { bindQQ = false } }
    }

    private fun onUnbind(success: Boolean, message: String?, change: MetaUserInfo.() -> Unit) {
        if (success) {
            accountInteractor.userInfo.value?.let {
                it.change()
                accountInteractor.onLoginStatusChanged(it, com.meta.box.data.model.event.LoginStatusEvent.UPDATE)
            }
        } else {
            _bindLiveData.value = message ?: ""
        }
    }

    override fun onCleared() {
        oauthManager.callbacks.removeCallback(oauthCallback)
        super.onCleared()
    }
}
