/*
 * Holds the user's privilege, ad-pass, balance and pay state as LiveData and refreshes them from
 * the remote repository. Construction attaches observers to account info and controller LiveData.
 * The suspend fetch methods collect repository flows and publish with postValue, so they can run
 * off the main thread. saveAdPrivilege also persists the end time and ad list to the analytics
 * key-value store and sends an analytics event.
 */
package app.interactor

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.pandora.AnalyticsTracker as Analytics
import app.data.remote.MetaDataApiService as DataRepository
import app.account.storage.AppKvStore
import app.analytics2.EventNames
import com.meta.box.data.base.DataResult
import com.meta.box.data.model.MetaUserInfo
import com.meta.box.data.model.event.UserBalanceUpdateEvent
import com.meta.box.data.model.pay.PayParams
import com.meta.box.data.model.privilege.UserAllPrivilegeInfo
import com.meta.box.data.model.privilege.UserPrivilegeConfig
import com.meta.box.data.model.privilege.UserPrivilegeInfo
import core.client.MetaCore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import xiaofei.library.hermes.eventbus.HermesEventBus
import app.data.remote.getUserAdPassInfo
import app.data.remote.getUserAllPrivileges
import app.data.remote.getUserBalance
import app.data.remote.getUserPrivilegeInfo
import app.data.remote.getUserPrivilegeConfig

class UserPrivilegeInteractor(
    public val metaApp: Application,
    val repository: DataRepository,
    accountInteractor: AccountInteractor,
    @JvmField val metaKV: AppKvStore,
    private val controllerInteractor: ControllerConfigStore
) {

    @JvmField var userId: String? = null

    /**
     * payState, adFlagData and balance expose the backing MutableLiveData itself, so outside code
     * can write them too.
     */
    private val _payState = MutableLiveData<Pair<Boolean, PayParams>>()
    val payState: MutableLiveData<Pair<Boolean, PayParams>> = _payState

    private val _privilege = MutableLiveData<UserPrivilegeInfo>()
    val privilege: LiveData<UserPrivilegeInfo> = _privilege

    private val _allPrivilege = MutableLiveData<UserAllPrivilegeInfo>()
    val allPrivilege: LiveData<UserAllPrivilegeInfo> = _allPrivilege

    private val _adFlag = MutableLiveData<Boolean>()
    @JvmField val adFlagData: MutableLiveData<Boolean> = _adFlag

    private val _balance = MutableLiveData<String>()
    val balance: MutableLiveData<String> = _balance

    val accountObserver: Observer<Any?> = AdFreeObserver(this)

    /**
     * observeForever ties these observers to no lifecycle, so they receive updates from
     * construction on.
     */
    init {
        accountInteractor.userInfo.observeForever(accountObserver)
        controllerInteractor.result.observeForever(ControllerLockObserver(this))
        controllerInteractor.controllerConfig.observeForever(LockGameInternalObserver(this))
    }

    suspend fun getUserAllPrivilege() {
        // Failures are dropped, so the previous allPrivilege value stays in place.
        repository.getUserAllPrivileges().collect { result ->
            if (result.isSuccess) {
                _allPrivilege.postValue(result.data)
            }
        }
    }

    suspend fun getUserBalance() {
        repository.getUserBalance().collect { result ->
            if (result.isSuccess) {
                // For example, leCoinNum "120" posts an event with 120L and balance "120"; missing
                // data gives 0L and "0".
                HermesEventBus.getDefault().post(
                    UserBalanceUpdateEvent(
                        result.data?.leCoinNum?.toLong() ?: 0L
                    )
                )
                _balance.postValue(result.data?.leCoinNum ?: "0")
            } else {
                // Failure shows "--" rather than zero, and no balance event is posted.
                _balance.postValue("--")
            }
        }
    }

    /**
     * The single emission is the repository's inner flow itself; nothing is fetched until the
     * caller collects that inner flow.
     */
    fun getUserPrivilege(): Flow<Flow<DataResult<UserPrivilegeInfo>>> =
        flow {
            emit(repository.getUserPrivilegeInfo())
        }

    fun saveAdPrivilege(userPrivilegeInfo: UserPrivilegeInfo?) {
        val privilegeKV = metaKV.getAnalyticsStore()
        // A null info stores 0L as the end time.
        privilegeKV.metaKv.putLong(
            "key_user_ad_privilege_all_time:" + privilegeKV.keySuffix(),
            userPrivilegeInfo?.endTime ?: 0L
        )
        _privilege.postValue(userPrivilegeInfo)
        // 是否会员 服务端返回
        val isAdPrivilege = metaKV.getAnalyticsStore().isAdPrivilege().toString()
        val event = Analytics.newEvent(EventNames.eventMembersServerReturns)
        event.put("is_ad_privilege", isAdPrivilege)
        event.send()
        val adSet = userPrivilegeInfo?.adList?.toSet()
        // A null ad list stores an empty set, so the stored list is replaced rather than kept from
        // an earlier call.
        val tempAdList = if (adSet == null) HashSet<String>() else HashSet(adSet)
        val adListKV = metaKV.getAnalyticsStore()
        adListKV.metaKv.putStringSet("remove_ad_list" + adListKV.keySuffix(), tempAdList)
        MetaCore.get().enableActiveVipFeatures(true)
    }

    /** Fetches the privilege config (pay-result poll intervals ...) and hands each result to [callback] on the main thread. */
    fun getUserPrivilegeConfig(callback: (DataResult<UserPrivilegeConfig>) -> Unit) {
        // Runs on GlobalScope with Main, independent of any caller scope.
        GlobalScope.launch(Dispatchers.Main) { PrivilegeConfigCoroutine(this@UserPrivilegeInteractor, callback).run() }
    }

    suspend fun observeUserPrivilege() {
        // Unlike getUserAllPrivilege, a failure posts null and clears privilege for observers.
        repository.getUserAdPassInfo().collect { result ->
            if (result.isSuccess) {
                _privilege.postValue(result.data)
            } else {
                _privilege.postValue(null)
            }
        }
    }
}
