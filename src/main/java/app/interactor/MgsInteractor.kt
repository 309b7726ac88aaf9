/*
 * Connects an in-game multiplayer chat room to the app. It receives room callbacks as a
 * GameChatListener, keeps the room's messages and room info in LiveData, and passes events on to
 * registered MgsRoomListener objects. Outgoing text goes through sendMessage, which builds the
 * sender from the account and, for plain text, waits for a server check before dispatchMessage
 * appends it locally and posts it on HermesEventBus. Incoming IM events reach onEvent, which keeps
 * only those for the current room's chat id and hands decoded messages to the service of
 * listenerHolder. When gameInfo or roomInfo is null, ids fall back to empty or "null" text, or
 * routing stops.
 */
package app.interactor

import android.app.Application
import android.content.Context
import android.widget.Toast
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.account.storage.AppKvStore
import app.analytics2.EventNames
import app.archive.AppState
import app.data.remote.MetaDataApiService
import logging.core.JerryInitAdapter.Logger2
import app.mgs.MgsFloatBall
import app.mgs.MgsRoomController
import app.mgs.intercept.MgsLaunchHolder
import app.mgs.listener.GameChatListener
import app.mgs.listener.MgsRoomListener
import app.mgs.command.MgsInteractor as MgsManager
import app.mgs.session.GameExitHandler
import app.pandora.RemoteConfig
import app.util.GsonProvider
import app.widget.CustomToast
import com.google.gson.reflect.TypeToken
import com.zalvovan.ant.R
import com.ly123.tes.mgs.metacloud.message.InformationNotificationMessage
import com.ly123.tes.mgs.metacloud.model.Conversation
import com.ly123.tes.mgs.metacloud.model.Message
import com.meta.biz.mgs.data.model.MgsRoomInfo
import com.meta.biz.mgs.data.model.data
import com.meta.biz.mgs.data.model.message
import com.meta.box.data.model.MetaUserInfo
import com.meta.box.data.model.game.MetaAppInfoEntity
import com.meta.box.data.model.im.MgsChatRoomEvent
import com.meta.box.data.model.mgs.MGSMessage
import com.meta.box.data.model.mgs.MGSMessageExtra
import com.meta.box.data.model.mgs.MgsChatRoomCheckMessage
import com.meta.box.data.model.mgs.MgsImUser
import com.meta.box.data.model.mgs.MgsInformationMessage
import com.meta.box.data.model.mgs.MgsMessageEvent
import com.meta.p4n.tags.enums.initialize.ProcessType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.Subscribe
import xiaofei.library.hermes.eventbus.HermesEventBus
import app.data.remote.checkChatRoomMessage

/**
 * Its public mutable fields (listenerHolder, gameInfo, application, roomInfo) are read each time a
 * method runs, so values assigned after construction take effect on the next callback.
 */
class MgsInteractor(
    private val context: Context,
    val metaRepository: MetaDataApiService,
    val accountInteractor: AccountInteractor,
    metaKV: AppKvStore,
) : GameChatListener {

    /**
     * While this is null, onEvent drops every IM event. When it is set, its service receives the
     * decoded chat-room messages.
     */
    @JvmField var listenerHolder: MgsLaunchHolder? = null

    /**
     * 游戏id以及相关信息
     */
    @JvmField var gameInfo: MetaAppInfoEntity? = null

    /**
     * Used only to resolve the friend-request reason string. When it is null, the reason sent is
     * empty.
     */
    @JvmField var application: Application? = null

    /**
     * One list instance grows by one entry per chat message and is reassigned so that observers
     * are notified. After clearMessages it is null, and the next message starts a fresh list.
     */
    private val messages = MutableLiveData<MutableList<MGSMessage>>()
    val liveMessages: LiveData<MutableList<MGSMessage>> = messages

    /**
     * 游戏状态监听
     */
    @JvmField val listeners = arrayListOf<MgsRoomListener>()

    /**
     * Its roomChatId decides whether dispatchMessage posts outgoing messages and whether onEvent
     * accepts incoming ones. Its roomId is sent along with text checks.
     */
    @JvmField val roomInfo = MutableLiveData<MgsRoomInfo?>()
    val liveRoomInfo: LiveData<MgsRoomInfo?> = roomInfo

    override fun onKickNotice(data: String) {

    }


    /**
     * It assigns with setValue, so it must run on the main thread. The message is appended before
     * listeners are told, so any listener reading liveMessages already sees it.
     */
    override fun onChatMessage(imContent: MGSMessage) {
        val data = messages.value ?: mutableListOf()
        data.add(imContent)
        messages.value = data

        listeners.forEach {
            it.onMessageReceived(imContent)
        }
    }


    /**
     * Logs the game-quit event, tells every listener it was kicked, then has GameExitHandler exit
     * the game. toString on a nullable turns a missing name, id or package into the text "null",
     * and a missing game id reaches onGameExit as an empty string.
     */
    override fun onInviteReceived(data: String) {

        val analyticsEvent = RemoteConfig.AnalyticsTracker.event(EventNames.eventClickMgsGameQuit)
        analyticsEvent.putParams(
            mapOf(
                "gameName" to gameInfo?.displayName.toString(),
                "gameId" to gameInfo?.id.toString(),
                "gamepkg" to gameInfo?.packageName.toString()
            )
        )
        analyticsEvent.send()
        listeners.forEach {
            it?.onKicked()
        }

        val gameIdText = getGameIdText()

        GameExitHandler.instance.onGameExit(gameIdText ?: "")
    }

    override fun onJoinNotice(data: String) {

    }

    /**
     * Treats data as an open id and looks up that player, so listeners get onPlayerStatusChanged
     * for the player who left.
     */
    override fun onLeaveNotice(data: String) {
        showUserCardByOpenId(data)
    }

    /**
     * Only listeners that are MgsRoomController with an MgsFloatBall as their listener react. The
     * work is posted to the main thread through a new MainScope.
     */
    override fun onNoticeReceived(data: String?) {
        // The game expands the overlay (expandFloatViewFromCP): the ball over it opens the room panel.
        MainScope().launch { listeners.filterIsInstance<MgsRoomController>().forEach { (it.listener as? MgsFloatBall)?.showGamePanel() } }
    }

    /**
     * The reason text embeds the game's display name, which is empty when gameInfo is null. A
     * missing game id is sent as an empty string.
     */
    fun addFriendByOpenId(friendOpenId: String) {
        MainScope().launch {
            // When not logged in, listeners get onApplyFriendResult(false, hint) and no friend request is
            // made.
            if (!accountInteractor.isLoggedIn()) {
                listeners.forEach {
                    it.onApplyFriendResult(false, "登录后即可加好友")
                }
                return@launch
            }
            val gameName = gameInfo?.displayName.orEmpty()
            val applyReason = application?.getString(R.string.add_friend_reason_from_game, gameName) ?: ""
            val gameId = gameInfo?.id?.toString().orEmpty()

            // In the callback, a missing data value counts as failure (false), and the server
            // message is passed to each listener unchanged.
            MgsManager.applyAddFriendByOpenId(friendOpenId, gameId, applyReason) {
                listeners.forEach { listener ->
                    listener.onApplyFriendResult(it.data ?: false, it.message)
                }
            }
        }
    }

    fun addListener(listener: MgsRoomListener) {
        listeners.add(listener)
    }

    /**
     * Sets null rather than an empty list, so observers of liveMessages must handle null.
     */
    fun clearMessages() {
        messages.value = null
        listeners.forEach {
            it.onRoomDismissed()
        }
    }

    fun getGameIdText(): String? {
        return gameInfo?.id?.toString()
    }

    fun getRoomInfo(): MgsRoomInfo? {
        return liveRoomInfo.value
    }

    /**
     * The answer rests only on whether readCachedValue returns non-null for the package name.
     */
    fun isMgsGame(gamePkeName: String): Boolean {
        val isMgs = metaRepository.readCachedValue(gamePkeName) != null
        Logger2.debug("mgs_message_isMgs: %s gamePkeName %s", isMgs, gamePkeName)
        return isMgs
    }


    fun removeListener(listener: MgsRoomListener) {
        listeners.remove(listener)
    }

    /**
     * The sender prefers the live userInfo value. Only when that is null is the cached JSON
     * parsed, and a parse failure is logged and yields an MgsImUser whose fields are all null.
     */
    fun sendMessage(text: String, messageType: String?) {

        val userCache = accountInteractor.metaKv.account().getUserInfoJson()
        val userInfo = accountInteractor.userInfo.value ?: try {
            userCache?.let {
                GsonProvider.gson.fromJson(it, MetaUserInfo::class.java)
            }
        } catch (e: Exception) {
            Logger2.error(e)
            null
        }

        val user = MgsImUser(
            userInfo?.nickname,
            userInfo?.avatar,
            userInfo?.uuid,
            userInfo?.gender,
        )
        val content = MGSMessageExtra(imUser = user, content = text, messageType = messageType)
        val message = MGSMessage(payload = text, extra = content)

        // Only plain text is checked by the server; other types, such as leaving the room, are
        // dispatched at once. A failed check dispatches nothing and shows a long toast only when
        // the server returns a non-empty message.
        if (messageType == MGSMessageExtra.TYPE_TEXT_MESSAGE) {
            val checkData = MgsChatRoomCheckMessage()
            checkData.chatroomId = roomInfo.value?.roomId
            checkData.gameId = gameInfo?.id?.toString().orEmpty()
            val imMsg = MgsChatRoomCheckMessage.ImMsg()
            val ch = MgsChatRoomCheckMessage.ImMsg.ImContent()
            ch.content = text
            imMsg.imContent = ch
            checkData.imMsg = imMsg
            // Runs in GlobalScope, independent of any screen. Each result switches to Main because
            // dispatchMessage updates LiveData.
            GlobalScope.launch {
                metaRepository.checkChatRoomMessage(checkData).collect {
                    withContext(Dispatchers.Main) {
                        if (it.isSuccess) {
                            dispatchMessage(message, messageType)
                        } else {
                            if (!it.message.isNullOrEmpty()) {
                                CustomToast.makeText(context, it.message, Toast.LENGTH_LONG).toast.show()
                            }
                        }
                    }
                }
            }
        } else {
            dispatchMessage(message, messageType)
        }

    }

    /**
     * Leave-room messages are not added locally but are still broadcast. Without a roomChatId the
     * message stays local. The MGSMessage is serialized into MgsInformationMessage, which is
     * serialized again, so the event payload holds JSON nested as a string.
     */
    private fun dispatchMessage(message: MGSMessage, messageType: String?) {
        if (messageType != MGSMessageExtra.TYPE_LEAVE_ROOM) {
            onChatMessage(message)
        }

        val roomChatId = liveRoomInfo.value?.roomChatId
        if (roomChatId == null) return

        val data = MgsInformationMessage(
            targetId = roomChatId,
            message = GsonProvider.gson.toJson(message)
        )

        // The type string is the same one onEvent accepts for custom CMD messages.
        HermesEventBus.getDefault().post(
            MgsChatRoomEvent(
                "event_type_custom_message",
                GsonProvider.gson.toJson(data)
            )
        )
    }

    /**
     * Forwards chat-room IM events of the current room to the chat listener of [listenerHolder].
     */
    @Subscribe
    fun onEvent(messageEvent: MgsMessageEvent) {
        Logger2.info("mgs_message: %s , 进程: %s ", messageEvent.conversationType, AppState.processType)
        // Only processes of type P or M handle these events; all others just log.
        if (AppState.processType == ProcessType.P || AppState.processType == ProcessType.M) {

            // Events are dropped until both room info and listenerHolder are set.
            val room = liveRoomInfo.value ?: return
            val listener = listenerHolder ?: return

            Logger2.debug("mgs_message_所有的IM消息")

            when (messageEvent.conversationType) {
                Conversation.ConversationType.CHATROOM -> {
                    Logger2.debug("mgs_message_聊天室消息")
                    // Events addressed to a different chat room are ignored.
                    if (messageEvent.targetId != room.roomChatId) return
                    // Custom CMD events carry two JSON layers: an outer
                    // InformationNotificationMessage whose message field holds the MGSMessage. A
                    // parse failure or a null result at either layer drops the event.
                    if (messageEvent.type == "event_type_custom_message" && messageEvent.messageType == Message.MessageType.CMD) {
                        val cmd = try {
                            messageEvent.data?.let {
                                GsonProvider.gson.fromJson(
                                    messageEvent.data,
                                    InformationNotificationMessage::class.java
                                )
                            }
                        } catch (e: Exception) {
                            Logger2.error(e)
                            return
                        } ?: return

                        val message = try {
                            GsonProvider.gson.fromJson<MGSMessage>(
                                cmd.message,
                                object : TypeToken<MGSMessage>() {}.type
                            )
                        } catch (e: Exception) {
                            Logger2.error(e)
                            return
                        } ?: return

                        // Delivered to the holder's service, not to this class's own message list.
                        listener.service?.onChatMessage(message)
                        return
                    }

                    // Information events become messages with no user and TYPE_INFORMATION, using
                    // the text as both payload and content.
                    if (messageEvent.type == "event_type_information" && messageEvent.messageType == Message.MessageType.INFORMATION) {
                        val information = try {
                            messageEvent.data?.let {
                                GsonProvider.gson.fromJson(
                                    messageEvent.data,
                                    InformationNotificationMessage::class.java
                                )
                            }
                        } catch (e: Exception) {
                            Logger2.error(e)
                            return
                        } ?: return
                        val message = MGSMessage(
                            payload = information.message,
                            extra = MGSMessageExtra(
                                imUser = null,
                                content = information.message,
                                messageType = MGSMessageExtra.TYPE_INFORMATION
                            )
                        )
                        listener.service?.onChatMessage(message)
                    }
                }

                else -> {

                }
            }
        }

    }

    /**
     * Returns the Job so that callers can cancel the lookup. Each emitted result goes to all
     * listeners with a flag that is true when the player's uuid equals the current user's uuid;
     * when both are null the flag is also true.
     */
    fun showUserCardByOpenId(friendOpenId: String): Job {
        return MainScope().launch {
            val gameId = gameInfo?.id?.toString().orEmpty()
            val openId = friendOpenId

            MgsManager.mgsRepository.getPlayerInfoByOpenId(openId, gameId).collect { result ->
                withContext(Dispatchers.Main) {
                    listeners.forEach {
                        it.onPlayerStatusChanged(result?.data, (accountInteractor.userInfo.value?.uuid) == (result?.data?.uuid))

                    }
                }
            }
        }
    }
}
