package com.meta.box.ui.mine

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.account.storage.AppKvStore
import app.analytics2.EventNames
import app.data.base.BaseState
import app.data.base.LogoutSuccessState
import app.data.repository.LogoutFlow
import app.data.repository.UserRepository
import app.interactor.AccountInteractor
import app.interactor.ApkUpdateChecker
import app.interactor.InviteWxHelper
import app.interactor.InviteUserInteractor
import app.interactor.UserPrivilegeInteractor
import app.lock.LockManager
import com.meta.box.data.model.AccountSettingActionItem
import com.meta.box.data.model.CustomerServiceActionItem
import com.meta.box.data.model.MineActionItem
import com.meta.box.data.model.SettingItem
import com.meta.box.data.model.UpdateActionItem
import com.meta.box.data.model.UserAgreement
import com.meta.box.data.model.YouthsLimitItem
import com.meta.box.data.model.event.LoginStatusEvent
import com.meta.box.data.model.inviteuser.InviteUserActivityInfo
import com.meta.box.data.model.privilege.UserAllPrivilegeInfo
import com.meta.box.data.model.privilege.UserPrivilegeInfo
import com.zalvovan.ant.R
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import org.koin.core.context.GlobalContext

class MineViewModel(
    private val accountInteractor: AccountInteractor,
    private val apkUpdateChecker: ApkUpdateChecker,
    private val metaKV: AppKvStore,
    private val userPrivilegeViewModel: UserPrivilegeInteractor,
    private val inviteWxHelper: InviteWxHelper,
) : ViewModel() {

    private val userRepository: UserRepository by lazy { with(GlobalContext.get()) { UserRepository(get(), get(), get()) } }

    // rows again once the update check, which runs after the tab's first rows, posts a downloaded update
    private val _items = MediatorLiveData<List<MineActionItem>>().apply {
        addSource(apkUpdateChecker.lazyLiveData.value) { refreshItems() }
    }
    val items: LiveData<List<MineActionItem>> = _items

    val userPrivilege: LiveData<UserPrivilegeInfo> = userPrivilegeViewModel.privilege
    val userAllPrivilege: LiveData<UserAllPrivilegeInfo> = userPrivilegeViewModel.allPrivilege
    val userBalanceLiveData: LiveData<String> = userPrivilegeViewModel.balance

    private val _lockMemberEntranceLiveData = MutableLiveData(LockManager.isLockedByType())
    val lockMemberEntranceLiveData: LiveData<Boolean> = _lockMemberEntranceLiveData

    // the invite activity that the start-up task inviteUser queries
    private val _inviteUserActivityLiveData = GlobalContext.get().get<InviteUserInteractor>().inviteInfo
    val inviteUserActivityLiveData: LiveData<InviteUserActivityInfo?> = _inviteUserActivityLiveData

    private val _logoutStateCallback = MutableLiveData<BaseState>()
    val logoutStateCallback: LiveData<BaseState> = _logoutStateCallback


    fun refreshItems() {
        val updateInfo = apkUpdateChecker.lazyLiveData.value.value
        _items.value = listOf(
            AccountSettingActionItem(R.string.mine_account_setting, R.drawable.icon_mine_account, EventNames.eventMineAccountSettingClick),
            YouthsLimitItem(R.string.mine_youths_limit, R.drawable.icon_mine_youths, null),
            CustomerServiceActionItem(R.string.mine_customer_service, R.drawable.icon_mine_kefu, null, null),
            UpdateActionItem(updateInfo != null, updateInfo, R.string.mine_check_update, R.drawable.icon_mine_update, null, null),
            UserAgreement(R.string.mine_user_agreement, R.drawable.icon_mine_agreement, EventNames.eventMineUserAgreementClick),
            SettingItem(R.string.mine_setting, R.drawable.icon_mine_setting, EventNames.eventMineSettingClick),
        )
    }

    fun refreshMemberInfo() = viewModelScope.launch {
        _lockMemberEntranceLiveData.value = LockManager.isLockedByType()
        if (_lockMemberEntranceLiveData.value == true) return@launch
        userPrivilegeViewModel.observeUserPrivilege()
        userPrivilegeViewModel.getUserAllPrivilege()
        userPrivilegeViewModel.getUserBalance()
    }

    fun logout() = viewModelScope.launch {
        flow { LogoutFlow(userRepository).invoke(this) }.collect {
            if (it is LogoutSuccessState) {
                accountInteractor.onLoginStatusChanged(it.userInfo, LoginStatusEvent.LOGOUT)
            }
            if (it is BaseState) {
                _logoutStateCallback.value = it
            }
        }
    }
}
