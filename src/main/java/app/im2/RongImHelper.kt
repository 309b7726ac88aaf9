/*
 * Keeps one IM session for the signed-in user: connect() opens the gate, and login() then fetches
 * the app key and token, starts the SDK and logs in. login() runs again when the network comes
 * back and when the user changes. Each run fetches in a background coroutine, then under
 * loginMutex compares the fetched key and token with loginState, so the SDK is started or logged
 * in again only when they change. Separately, onEvent turns chat-room events from the event bus
 * into joining or leaving a room, or sending an information message into one.
 */
package app.im2

import android.app.Application
import android.net.Uri
import app.data.remote.MetaDataApiService
import app.data.remote.getImInfo
import app.data.remote.clearLocalCache
import app.interactor.AccountInteractor
import app.interactor.ImInteractor
import app.chat.ui.UserInfoCache
import app.network.monitor.NetworkCallbackAdapter
import app.network.monitor.NetworkChangedInteractor
import app.network.monitor.NetworkType
import app.util.GsonProvider
import com.ly123.tes.mgs.metacloud.MetaCloud
import com.ly123.tes.mgs.metacloud.message.InformationNotificationMessage
import com.ly123.tes.mgs.metacloud.model.Conversation
import com.ly123.tes.mgs.metacloud.model.Message
import com.ly123.tes.mgs.metacloud.model.UserInfo
import com.meta.box.data.model.MetaUserInfo
import com.meta.box.data.model.im.MgsChatRoomEvent
import com.meta.box.data.model.im.MgsChatRoomInfo
import com.meta.box.data.model.mgs.MgsInformationMessage
import com.meta.box.data.model.mgs.MgsMessageEvent
import com.zalvovan.ant.R
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.component.inject
import timber.log.Timber
import xiaofei.library.hermes.eventbus.HermesEventBus
import java.util.concurrent.atomic.AtomicBoolean

object RongImHelper : KoinComponent {

    /**
     * Must be set before login() reaches the SDK start-up or a room join succeeds; both read it,
     * and reading it unset throws.
     */
    lateinit var application: Application

    /**
     * Resolved from Koin on first use, not when the object loads.
     */
    private val imRepository: MetaDataApiService by lazy { get<MetaDataApiService>() }

    @JvmField val cacheService = inject<NetworkChangedInteractor>()

    /**
     * Starts false, so the first transport change calls login(); login() itself does nothing until
     * connect() has run.
     */
    private val networkAvailable = AtomicBoolean(false)

    private val userInfoRepository: AccountInteractor by inject()

    @JvmField val chatRoomRepository = inject<ImInteractor>()

    @JvmField val loginInProgress = AtomicBoolean(false)

    /**
     * Gate for login(): false until connect() sets it, and nothing here clears it.
     */
    private val imConnected = AtomicBoolean()

    /**
     * Remembers which app key the SDK was started with and which key and token last logged in;
     * read and written only inside loginMutex.
     */
    private val loginState: ImState = ImState()

    /**
     * Serialises the start-up and login steps of overlapping login() runs, such as one from
     * connect() and one from a network change, so they don't both start the SDK or log in at once.
     */
    private val loginMutex = Mutex()

    @JvmField val networkListener = object : NetworkCallbackAdapter() {
        override fun onAvailable() {
            Timber.i("onNetworkLost....")
            networkAvailable.set(false)
        }

        // Calls login() only when the flag is false, then sets it, so a run of transport changes
        // logs in once until onAvailable clears the flag again.
        override fun onTransportChanged(networkTransportType: NetworkType) {
            if (!networkAvailable.get()) {
                Timber.i("onNetworkAvailable re connection im....")
                login()
            }
            networkAvailable.set(true)
        }
    }

    /**
     * The default is read at each call, so a plain login() uses the user the account layer holds
     * at that moment. Both early returns happen on the caller's thread; everything after them runs
     * in a GlobalScope coroutine the caller doesn't wait for.
     */
    fun login(userInfo: MetaUserInfo? = userInfoRepository.userInfo.value) {
        if (!imConnected.get()) {
            Timber.i("mgs_message_还不需要连接融云")
            return
        }
        if (userInfo == null) {
            Timber.i("mgs_message_User info is null")
            return
        }
        GlobalScope.launch {
            val dataResult = imRepository.getImInfo()
            Timber.i("mgs_message_imtoken获取完成: $dataResult")
            // A failed fetch or an empty key or token ends the run with no state changed, so the
            // next login() starts again from the fetch.
            if (!dataResult.isSuccess || dataResult.data?.imAppKey.isNullOrEmpty() || dataResult.data?.imToken.isNullOrEmpty()) {
                Timber.i("mgs_message_imtoken get imAppKey net error : ${dataResult.code}")
                return@launch
            }
            val imAppKey = dataResult.data?.imAppKey!!
            // MetaCloud初始化
            loginMutex.withLock {
            // Example: started with key A and the fetch returns A, so start-up is skipped; if the
            // fetch returns B, the SDK is started with B and B is recorded.
            if (loginState.isInitialized && loginState.initializeAppKey == imAppKey) {
                Timber.i(
                    "mgs_message_ 当前已经初始化，无需重复初始化 initializeAppKey:%s",
                    loginState.initializeAppKey
                )
            } else {
                MetaCloud.initSdk(application, imAppKey)
                loginState.isInitialized = true
                loginState.initializeAppKey = imAppKey
            }

            val imAppKey1 = dataResult.data?.imAppKey
            val imToken = dataResult.data?.imToken!!
            val userId = userInfo.uuid!!

            // Login repeats only when the key or token differ from the last login, or when the
            // last login didn't leave this user current.
            if (loginState.isLoggedIn && loginState.loginAppKey == imAppKey1 && loginState.loginToken == imToken) {
                Timber.i(
                    "mgs_message_ 当前已经登录，无需重复登录 loginAppKey:%s loginToken:%s",
                    loginState.loginAppKey, loginState.loginToken
                )
            } else {
                MetaCloud.login(imAppKey1, imToken, userId)
                // Logged in only when the IM now has this user, so a failed login is tried again.
                loginState.isLoggedIn = MetaCloud.getCurrentUserId() == userId
                loginState.loginAppKey = imAppKey1
                loginState.loginToken = imToken
            }
            }
            // setCurrentUserInfo
            val currentUser = UserInfo(userInfo.uuid, userInfo.nickname, Uri.parse(userInfo.avatar))
            Timber.i("metaCloud setCurrentUserInfo%s", currentUser.name)
            // Runs after the lock on every successful fetch, so a changed nickname or avatar
            // reaches the cache even when no new login was needed.
            UserInfoCache.currentUser = currentUser
        }
    }

    /**
     * Only the first call opens the gate and logs in; later calls do nothing, and later logins
     * come from the network listener or updateUserInfo.
     */
    fun connect() {
        if (!imConnected.get()) {
            Timber.i("mgs_message_需要连接融云")
            imConnected.set(true)
            login()
        }
    }

    /** The data layer the IM start-up reads the app key from. */
    val realImRepository: MetaDataApiService get() = imRepository

    /**
     * The signed-in user changed (logged in, or their profile did): the IM logs in as them.
     */
    fun updateUserInfo(userInfo: MetaUserInfo?) {
        // A null user makes login() return at once and leaves the current session as it is.
        login(userInfo)
    }

    /**
     * Reads the total unread count of the IM again.
     */
    fun launchInit() {
        @Suppress("UNCHECKED_CAST")
        GlobalScope.launch(block = UnreadCountTask(null) as suspend kotlinx.coroutines.CoroutineScope.() -> Unit)
    }

    /**
     * Only clears the data layer's local cache in a background coroutine; it doesn't wait for that
     * or log in again.
     */
    fun refreshUserInfoForNet() {
        GlobalScope.launch {
            imRepository.clearLocalCache()
        }
    }

    /**
     * EventBus delivers each MgsChatRoomEvent on the main thread; an event type not matched below
     * is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(messageEvent: MgsChatRoomEvent) {
        Timber.i("mgs_message_joinChatRoom receiver")
        when (messageEvent.eventType) {
            "event_type_chat_room" -> {
                val jsonData = messageEvent.data
                var mgsChatRoomInfo: MgsChatRoomInfo? = null
                // Malformed JSON is logged at debug level and dropped; a null result, as Gson
                // gives for empty input, also ends handling below.
                try {
                    mgsChatRoomInfo =
                        GsonProvider.gson.fromJson<MgsChatRoomInfo>(
                            jsonData, object : TypeToken<MgsChatRoomInfo>() {}.type
                        )
                } catch (e: Exception) {
                    Timber.d(e)
                }
                if (mgsChatRoomInfo == null) {
                    return
                }
                // isJoin picks the direction: true joins the room, false leaves it.
                if (mgsChatRoomInfo.isJoin) {
                    MetaCloud.joinChatRoom(
                        mgsChatRoomInfo.chatRoomId, -1
                    ) { status ->
                        if (status) {
                            // On a successful join, a notice from the string resource is posted
                            // across processes as an information MgsMessageEvent; that is a
                            // different event type from the one this method takes, so it doesn't
                            // come back here.
                            HermesEventBus.getDefault().post(
                                MgsMessageEvent(
                                    mgsChatRoomInfo.chatRoomId,
                                    Conversation.ConversationType.CHATROOM,
                                    Message.MessageType.INFORMATION,
                                    "event_type_information",
                                    GsonProvider.gson.toJson(
                                        InformationNotificationMessage.obtain(
                                            application.getString(
                                                R.string.mgs_chat_room_join_information,
                                            )
                                        )
                                    )
                                )
                            )
                        }
                    }
                } else {
                    MetaCloud.quitChatRoom(mgsChatRoomInfo.chatRoomId)
                }
            }

            "event_type_information", "event_type_custom_message" -> {
                val jsonData = messageEvent.data
                var mgsInformationMessage: MgsInformationMessage? = null
                try {
                    mgsInformationMessage =
                        GsonProvider.gson.fromJson<MgsInformationMessage>(
                            jsonData,
                            object : TypeToken<MgsInformationMessage>() {}.type
                        )
                } catch (e: Exception) {
                    Timber.d(e)
                }
                if (mgsInformationMessage == null) {
                    return
                }
                // Sends the parsed content into the named chat room with the signed-in user's uuid
                // as sender; the result callback ignores both values, so a failed send goes
                // unreported.
                MetaCloud.sendRemoteInformationMessage(
                    mgsInformationMessage.chatRoomId,
                    userInfoRepository.userInfo.value?.uuid.toString(),
                    Conversation.ConversationType.CHATROOM,
                    mgsInformationMessage.content
                ) { _, _ ->

                }
            }
        }
    }
}
