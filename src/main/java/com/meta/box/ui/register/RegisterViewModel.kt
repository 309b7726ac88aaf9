package com.meta.box.ui.register

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.base.BaseState
import app.data.base.LoginSuccessState
import app.data.repository.RegisterByAccountOrBindFlow
import app.data.repository.UserRepository
import app.interactor.AccountInteractor
import kotlinx.coroutines.launch
import org.koin.core.context.GlobalContext

/**
 * Registers an account with a name and a password; the new account is logged in at once.
 */
class RegisterViewModel : ViewModel() {

    private val accountInteractor: AccountInteractor by lazy { GlobalContext.get().get() }
    private val userRepository: UserRepository by lazy { with(GlobalContext.get()) { UserRepository(get(), get(), get()) } }

    private val _registerState = MutableLiveData<BaseState>()
    val registerState: LiveData<BaseState> = _registerState

    fun isAccountValid(account: String?): Boolean = accountInteractor.isNicknameValid(account)

    fun isPasswordValid(password: String?): Boolean = accountInteractor.isPasswordValid(password)

    fun register(account: String, password: String) = viewModelScope.launch {
        RegisterByAccountOrBindFlow(userRepository, password, account).asFlow().collect {
            if (it is LoginSuccessState) {
                accountInteractor.onLoginStatusChanged(it.userInfo)
            }
            if (it is BaseState) {
                _registerState.value = it
            }
        }
    }
}
