/*
 * Keeps the current account's user info in LiveData. It loads that info from JSON in the key-value
 * store, or migrates a legacy repository record when the store holds none, then refreshes it from
 * the network. Every accepted change goes through onLoginStatusChanged, which posts the info,
 * persists it, broadcasts it, mirrors uuid, guest flag and token into the MGS store, and notifies
 * IM and the event bus. Network results come back through MetaUserInfoCollector, which calls
 * onLoginStatusChanged with UPDATE. The guest and login checks read mutableUserInfo.value, so a
 * value sent with postValue but not yet delivered is not seen.
 */
package app.interactor

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.account.storage.AppKvStore
import app.data.remote.MetaDataApiService
import app.data.remote.deleteLegacyUserInfo
import app.data.remote.fetchMetaUserInfo
import app.data.remote.getLegacyUserInfo
import app.data.remote.getUserStateFlow
import app.data.remote.saveMetaUserInfo
import app.im2.RongImHelper
import app.mgs.command.MgsInteractor
import app.mgs.event.RoomRegistry
import app.startup.StartupInstance
import app.util.GsonProvider
import com.ly123.tes.mgs.metacloud.MetaCloud
import com.meta.box.data.model.MetaUserInfo
import com.meta.box.data.model.event.LoginStatusEvent
import com.meta.box.data.model.realname.BitterSweetListConfig
import com.meta.box.function.pandora.PandoraToggle
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import xiaofei.library.hermes.eventbus.HermesEventBus
import app.data.remote.logout
import app.data.repository.logout

class AccountInteractor(
    val context: Context,
    val metaRepository: MetaDataApiService,
    val metaKV: AppKvStore,
    val deviceInteractor: DeviceInteractor,
) {
    /**
     * Same store instance as metaKV, exposed as a plain JVM field.
     */
    @JvmField
    val metaKv: AppKvStore = metaKV
    var loginTokenObserver: Observer<String>? = null
    /**
     * Writable source behind userInfo; coroutine paths update it with postValue rather than
     * setValue.
     */
    val mutableUserInfo = MutableLiveData<MetaUserInfo?>()
    val userInfo: LiveData<MetaUserInfo?> = mutableUserInfo
    val mutableGuestInfo = MutableLiveData<MetaUserInfo?>()
    val guestInfo: LiveData<MetaUserInfo?> = mutableGuestInfo

    val mutableRealNameConfig = MutableLiveData<BitterSweetListConfig>()

    /**
     * 强制检查用户信息
     */
    suspend fun checkUserInfo(isLogin: Boolean) {
        initUserInfo(isLogin)
    }

    /**
     * forceLogin(true) runs before the check. The guest login task is switched to the Main
     * dispatcher only when no login params are stored.
     */
    suspend fun postGuestLogin(forceLogin: suspend (Boolean) -> Unit) {
        timber.log.Timber.d("post_guest_login :availableLoginParams")
        forceLogin.invoke(true)
        // 本地没有登录参数时才执行游客登录
        val data = metaKV.getDeviceIdStore().getLoginParams()

        if(data.isNullOrEmpty()){
            timber.log.Timber.d("post_guest_login :isEmpty")
            withContext(Dispatchers.Main, GuestLoginTask(this, forceLogin))
        }else{
            timber.log.Timber.d("post_guest_login :isNotEmpty")
        }
    }


    /**
     * 清除所有用户信息
     * 1. 清除数据库的用户信息
     * 2. 清除MMKV存储的用户信息
     */
    suspend fun clearUserInfo() {
        // The legacy database record is deleted before the key-value fields are reset.
        metaRepository.getLegacyUserInfo()?.let {
            metaRepository.deleteLegacyUserInfo(it)
        }
        metaKV.accountStore().apply {
            accountToken = ""
            mmkv.putString("login_token", "")
            accountInfo = ""
            // Clearing sets the new-user marker to 1, not 0.
            setNewUser(1)
            sessionId = ""
            loginAccount = ""
            loginPhone = ""
            loginGuideShown = false
            accountGuideShown = false
            // 清除玩过游戏的记录
            mmkv.allKeys()?.forEach {
                if (it.startsWith("key_user_is_played_game_prefix_")) {
                    mmkv.removeValueForKey(it)
                }
            }
        }
    }

    /**
     * 初始化用户信息
     * 1. 先从MMKV中获取用户信息,如果MMKV中没有,则从数据库中获取
     * 2. 如果数据库中存在用户信息，则将用户信息保存到MMKV中,并且清除数据库中的用户信息
     */
    suspend fun initUserInfo(isLogin: Boolean) {
        // The legacy record is consulted only when the stored JSON is blank or fails to parse.
        var info: MetaUserInfo? = loadLocalUserInfo()
        if (info == null) {
            // 从数据库获取
            info = getLegacyUserInfoFromDao()
        }

        val token = metaKV.accountStore().token.orEmpty()
        // A null result leaves the earlier LiveData value in place.
        if (info != null) mutableUserInfo.postValue(info)
        if (!isLogin) {
            return
        }
        // Takes the guest path when uuid is blank, the user is a guest, or there is no token. For
        // example, with no local or legacy info, info?.uuid is null, so isNullOrBlank is true.
        if (info?.uuid.isNullOrBlank() || info?.isGuest == true || token.isNullOrBlank()) {
            GlobalScope.launch(block = GuestLoginJob(this))
            getMetaUserInfoFromNet(isLogin)
        } else {
            // 获取最新用户信息
            getMetaUserInfoFromNet(isLogin)
            // collect suspends this call for as long as the user-state flow keeps emitting.
            metaRepository.getUserStateFlow().collect(UserStateCollector(this))
        }
    }

    //从dao中获取旧的用户信息，取出后从数据库中删除
    suspend fun getLegacyUserInfoFromDao(): MetaUserInfo? {
        // Converts the legacy record, deletes it, copies newUser and sessionId from the account
        // store, and saves the result as the current user info.
        metaRepository.getLegacyUserInfo()?.let {
            metaRepository.deleteLegacyUserInfo(it)
            val metaUser = MetaUserInfo(
                it.uuid,
                it.nickname,
                it.portrait,
                it.gender,
                it.birthday,
                it.city,
                it.signature,
                it.phoneNumber,
                it.account,
                it.bindIdCard,
                it.realName,
                it.age,
                it.isGuest,
                it.registerTime,
                it.loginTime
            )
            metaUser.newUser = metaKV.accountStore().getNewUser()

            metaUser.sessionId= metaKV.accountStore().sessionId
            metaRepository.saveMetaUserInfo(metaUser)
            return metaUser
        }
        return null
    }

    /**
     * Fire-and-forget in GlobalScope: the caller gets nothing back, and results arrive through
     * MetaUserInfoCollector.
     */
    fun getMetaUserInfoFromNet(isLogin: Boolean) {
        if (!isLogin) {
            return
        }
        //从网络拉取用户信息
        GlobalScope.launch {
            metaRepository.fetchMetaUserInfo().collect(MetaUserInfoCollector(this@AccountInteractor))
        }
    }

    /**
     * A blank store returns null untouched. Non-blank but unparseable JSON also returns null, but
     * still resets sessionId to empty and newUser to -1.
     */
    fun loadLocalUserInfo(): MetaUserInfo? {
        val localUserInfo = metaKV.accountStore().userInfoJson
        if (localUserInfo.isNullOrBlank()) {
            return null
        }
        var info: MetaUserInfo? = null
        try {
            info = GsonProvider.gson.fromJson(
                localUserInfo,
                MetaUserInfo::class.java
            )
        } catch (e: Exception) {
            timber.log.Timber.e(e)
        }
        metaKV.accountStore().sessionId = info?.sessionId.orEmpty()
        metaKV.accountStore().setNewUser(info?.newUser ?: -1)
        return info
    }

    /**
     * 0:未登录
     * 1:登录
     * 2:游客登录
     */
    fun getLoginType(): Int {
        // Guest is tested first, so a guest for whom isLoggedIn is true through the guide still
        // yields 2.
        return if (isCurrentGuest()) 2 else if (isLoggedIn()) 1 else 0
    }





    /**
     * 判断昵称是否合法，1-20位
     */
    fun isNicknameValid(nickname: String?): Boolean {
        // Counts UTF-16 chars: a 20-char name passes, 21 fails, and null or empty fails.
        return nickname?.let { it.length in 1..20 } ?: false
    }

    /**
     * 判断密码是否合法，8-16位
     */
    fun isPasswordValid(password: String?): Boolean {
        return password?.let { it.length in 8..16 } ?: false
    }

    /**
     *  是否绑定身份证
     */
    fun isIdCardBound(): Boolean {
        // Parses the same JSON as loadLocalUserInfo but without touching sessionId or newUser; a
        // parse failure reads as not bound.
        val localUserInfo = metaKV.accountStore().userInfoJson
        var info: MetaUserInfo? = null
        if (!localUserInfo.isNullOrBlank()) {
            try {
                info = GsonProvider.gson.fromJson(
                    localUserInfo,
                    MetaUserInfo::class.java
                )
            } catch (e: Exception) {
                timber.log.Timber.e(e)
            }
        }

        return info?.bindIdCard ?: false
    }

    fun shouldShowGuestGuide(): Boolean {
        if (!(PandoraToggle.INSTANCE.accountGuestShow && this.isCurrentGuest())) return false

        // The guide shows only while guestLoginFirst is false.
        val isGuestLoginFirst = metaKV.accountStore().guestLoginFirst
        if (isGuestLoginFirst) {
            return false
        } else {
            return true
        }
    }

    fun isCurrentGuest(): Boolean {
        mutableUserInfo.value?.let {
            // Depends on the LiveData value already being set; a pending postValue is not yet
            // visible.
            return !it.uuid.isNullOrBlank() && it.isGuest
        }
        return false
    }

    /**
     * @return true 已登录(非游客), 或需要显示游客引导, false: 未登录
     */
    fun isLoggedIn(): Boolean {
        mutableUserInfo.value?.let {
            // && binds tighter than ||, so a guest for whom the guide should show also counts as
            // logged in.
            return !it.uuid.isNullOrBlank() && !it.isGuest || shouldShowGuestGuide()
        }
        return false
    }

    /**
     * 登录状态变化: 登录成功、更新或注销
     */
    fun onLoginStatusChanged(
        data: MetaUserInfo?,
        loginStatusEvent: LoginStatusEvent = LoginStatusEvent.LOGIN_SUCCESS
    ) {
        // Null data skips saving and the MGS sync but still reaches the IM and event-bus steps
        // below.
        data?.run {
            mutableUserInfo.postValue(this)
            metaRepository.saveMetaUserInfo(this)
            HermesEventBus.getDefault().post(this)
            val newUuid = uuid.orEmpty()
            val newGuestFlag = isGuest
            val newToken = metaKV.accountStore().token.orEmpty()

            // uuid 变化时通知所有房间
            if (newUuid != MgsInteractor.mgsRepository.store.mmkv.getString("key_uuid", "")) {
                RoomRegistry.rooms.forEach { (_, room) -> room.clearRoom() }
            }
            // 保存到 MGS 存储
            MgsInteractor.mgsRepository.store.mmkv.apply {
                // Written after the comparison, so the next call compares against this uuid.
                putString("key_uuid", newUuid)
                putBoolean("key_is_guest", newGuestFlag)
                putString("key_token", newToken)
            }
        }

        when (loginStatusEvent) {
            // Every event except LOGOUT forwards data, which may be null, to RongImHelper.
            LoginStatusEvent.LOGOUT -> MetaCloud.logout()
            LoginStatusEvent.UPDATE, LoginStatusEvent.LOGIN_SUCCESS -> RongImHelper.updateUserInfo(data)
            else -> RongImHelper.updateUserInfo(data)
        }

        org.greenrobot.eventbus.EventBus.getDefault().post(loginStatusEvent)
        // The config loader is relaunched on every status change, including logout.
        GlobalScope.launch(block = BitterSweetConfigLoader(this))
    }

    @org.greenrobot.eventbus.Subscribe
    fun onEvent(info: MetaUserInfo) {
        // checkNotNull throws IllegalStateException if startup has not created its instance.
        timber.log.Timber.i("收到登录变化: %s , 进程: %s; info: %s", info.nickname, checkNotNull(StartupInstance.instance) { "startup has not been started" }.processName, info.toString())
        mutableUserInfo.postValue(info)
    }

    fun updateRealNameAge(age: Int) {
        timber.log.Timber.d("updateRealNameUserInfo.age=$age")
        // A non-positive age skips the profile update, but the refresh flag below is still set.
        if (age > 0) {
            val myUserInfo = loadLocalUserInfo()

            myUserInfo?.let {
                it.bindIdCard = true;
                it.age = age
                onLoginStatusChanged(it, LoginStatusEvent.UPDATE)
            }
        }
        metaKV.realNameStore().apply {
            timber.log.Timber.tag("update_real_name_info").d("mustUpdateRealName")
            mmkv.putBoolean("update_real_name_info", true)
        }
    }

}
