/*
 * Turns incoming game-invite and game-share payloads into one floating notice. When the user
 * accepts, it either tells a game that is already running to join the room or launches the game
 * with the room details. Both public entry points store the resource context, then pass the
 * payload to dispatchNotice, which picks a branch by the type string, builds the display data and
 * sets up the button callback. Only one notice view is held at a time, because showing a new one
 * dismisses the previous one.
 */
package app.interactor

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.DialogInterface.BUTTON_NEGATIVE
import android.content.DialogInterface.BUTTON_POSITIVE
import android.content.Intent
import androidx.fragment.app.Fragment
import app.lock.control.lockOnGame2AppCoroutine
import app.mgs.command.MgsInteractor
import app.mgs.holder.NotifyEventClient
import app.mgs.intercept.MgsGameLauncher
import app.realname.dialog.RealNameDialogManager
import app.ui.floatnotice.FloatNoticeShowData
import com.zalvovan.ant.R
import com.meta.biz.mgs.data.model.MgsBriefRoomInfo
import com.meta.biz.mgs.data.model.MgsGameShareResult
import com.meta.biz.mgs.data.model.data
import com.meta.biz.mgs.data.model.succeeded
import com.meta.box.data.model.game.MetaAppInfoEntity
import com.meta.box.data.model.mgs.MgsInviteData
import com.meta.box.ui.main.MainActivity
import com.meta.box.ui.view.floatnotice.FloatNoticeView
import core.client.MetaCore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import org.koin.core.context.GlobalContext
import timber.log.Timber

class FloatNoticeInteractor {

    /**
     * Both public entry points set this before any notice is created, and showNotice reads it.
     * Creating a view before either entry point has run would throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var resourceContext: Context

    /**
     * The notice currently shown, or null; showNotice replaces it and the button handlers dismiss
     * it.
     */
    private var floatNoticeView: FloatNoticeView? = null

    /**
     * str must match type: an MgsInviteData for "unit_invite" or an MgsGameShareResult for
     * "mgs_game_share". Any other type string does nothing.
     */
    fun showNoticeOfType(
        resourceContext: Context,
        activity: Activity,
        fragment: Fragment?,
        type: String,
        str: Any?,
        entity: MetaAppInfoEntity?
    ) {
        this.resourceContext = resourceContext
        dispatchNotice(activity, fragment, type, str, entity)
    }


    private fun dispatchNotice(
        activity: Activity,
        fragment: Fragment?,
        type: String,
        str: Any?,
        entity: MetaAppInfoEntity?
    ) {
        Timber.tag("WnFloatNoticeInteractor").d("type: $type, bean: $str")
        // The result of runCatching is never read, so a ClassCastException from a payload of the
        // wrong class, or any failure while building the view, ends the call with no notice and
        // nothing rethrown.
        kotlin.runCatching {
            when (type) {
                "unit_invite" -> {
                    // A null payload returns before any view is created, so an older notice stays
                    // on screen.
                    val invite = str as MgsInviteData? ?: return
                    showNotice(activity, entity).show(
                        toInviteNoticeBean(invite),
                        onButtonClick = lambda@{ id: Int ->
                            if (dismissOnButton(id, type, invite.packageName)) {
                                return@lambda
                            }
                            // The notice is dismissed and released before choosing between close
                            // and join, so neither path leaves a notice held.
                            floatNoticeView?.dismiss()
                            floatNoticeView = null
                            // Id 0 (the close key) only closes the notice; every other id that
                            // reaches this point (the agree key's 1) joins the room.
                            if (id == 0) {
                                return@lambda
                            }
                            joinRoom(
                                fragment = fragment,
                                roomIdFromCp = invite.roomIdFromCp,
                                packageName = invite.packageName,
                                gameId = invite.gameId.toString(),

                                MgsBriefRoomInfo(
                                    roomIdFromCp = invite.roomIdFromCp
                                )
                            )
                        })
                }


                "mgs_game_share" -> {
                    val share = str as MgsGameShareResult? ?: return
                    showNotice(activity, entity).show(
                        toShareNoticeBean(share),
                        onButtonClick = lambda@{ id: Int ->

                            if (dismissOnButton(id, type, share.content?.packageName)) {
                                return@lambda
                            }
                            floatNoticeView?.dismiss()
                            if (id == 0) {
                                return@lambda
                            }
                            // A share with no content closes the notice without joining anything.
                            val content = share.content ?: return@lambda
                            // A missing packageName becomes an empty string, and that value goes
                            // on to isAppActive and the launchers.
                            joinRoom(
                                fragment = fragment,
                                roomIdFromCp = content.roomIdFromCp,
                                packageName = content.packageName ?: "",
                                gameId = content.gameId,
                                MgsBriefRoomInfo(
                                    roomIdFromCp = content.roomIdFromCp,
                                    roomShowNum = content.roomShowNum
                                )
                            )
                        })
                }


                else -> Unit
            }
        }
    }


    /**
     * Dismisses the previous notice before creating a new one, so repeated calls never stack
     * notices.
     */
    private fun showNotice(activity: Activity, entity: MetaAppInfoEntity?): FloatNoticeView {
        floatNoticeView?.dismiss()
        floatNoticeView = null
        return FloatNoticeView.create(
            resourceContext,
            activity, entity,
        ).also {
            floatNoticeView = it
        }
    }

    /**
     * In DialogInterface, BUTTON_POSITIVE is -1 and BUTTON_NEGATIVE is -2. Either id dismisses the
     * notice and returns true, so the caller stops there. Any other id, such as the notice's 0 or
     * 1, returns false and is left to the caller.
     */
    private fun dismissOnButton(id: Int, type: String, gameId: String?): Boolean {
        if (!(id == BUTTON_NEGATIVE || id == BUTTON_POSITIVE)) {
            return false
        }
        floatNoticeView?.dismiss()
        floatNoticeView = null
        return true
    }

    /**
     * Has two outcomes. A game that is already active is brought to the front and sent a
     * joinRoomEvent. Otherwise the game is launched with a launchType and room info derived from
     * roomIdFromCp.
     */
    private fun joinRoom(
        fragment: Fragment?,
        roomIdFromCp: String?,
        packageName: String,
        gameId: String,
        roomInfo: MgsBriefRoomInfo
    ) {
        // This branch checks only roomIdFromCp != null, so an empty id still sends an event, while
        // the launch path below treats an empty id as no room. The event is sent only when
        // gameStore maps the package to a game id, and that id is only logged.
        if (
            MetaCore.get().isAppActive(packageName)
        ) {
            MetaCore.get().resumeOrLaunchApp(packageName)
            // 游戏已运行直接回调
            if (roomIdFromCp != null) {
                val mgsGameId = MgsInteractor.mgsRepository.gameStore.getGameIdByPackage(packageName)
                if (mgsGameId != null) {
                    Timber.tag("DevWnNotifyEvent")
                        .d("joinRoomEvent --> packageName: $packageName, gameId: $mgsGameId, roomIdFromCp: $roomIdFromCp")
                    // The payload is a JSON object with a single key, e.g. {"roomIdFromCp":"123"}.
                    val eventData = JSONObject().apply {
                        put("roomIdFromCp", roomIdFromCp)
                    }.toString()
                    NotifyEventClient.INSTANCE.notifyEvent(packageName, "joinRoomEvent", eventData)
                }
            }
            Timber.tag("WnFloatNoticeInteractor")
                .d("$packageName running.... 发个joinRoomEvent通知给游戏 $roomIdFromCp")

            return
        }
        // For roomIdFromCp "123", launchType becomes 0 and roomInfo is passed on. For null or "",
        // launchType stays -1 and the room info becomes null, so the launcher gets no room.
        var launchType = -1
        var pRoomInfo: MgsBriefRoomInfo? = roomInfo
        if (!roomIdFromCp.isNullOrEmpty()) {
            launchType = 0
        } else {
            pRoomInfo = null
        }
        // With a fragment, the launch goes through it and skips the main-screen and dialog steps
        // below.
        if (fragment != null) {
            MgsGameLauncher.launchFromFragment(
                fragment,
                packageName, gameId, pRoomInfo,
                "source_game_invite_dialog", launchType
            )
            return
        }
        // Bring the main screen to the front before launching the game
        val context = GlobalContext.get().get<Context>()
        val intent = Intent(context, MainActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        // The context from Koin may not be an Activity, and starting an activity from such a
        // context needs NEW_TASK. CLEAR_TOP removes any screens above an existing MainActivity.
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
        // Real-name dialogs and the stored last game name are cleared before the game starts.
        RealNameDialogManager.removeAllDialogs()
        RealNameDialogManager.clearLastGameName()
        // This coroutine runs in GlobalScope, so it is tied to no screen, and launchGame below
        // does not wait for it.
        GlobalScope.launch {
            lockOnGame2AppCoroutine()
        }
        MgsGameLauncher.launchGame(
            true,
            GlobalContext.get().get<Context>(),
            null,
            packageName,
            gameId,
            pRoomInfo,
            "source_game_invite_dialog", // 从邀请进入游戏
            launchType,
            "",
            ""
        )
    }


    /**
     * Fetches a share by id and shows it as an "mgs_game_share" notice. Every emitted result with
     * success and non-null data calls dispatchNotice, which replaces any earlier notice; failed
     * results are ignored.
     */
    fun showGameShareNotice(
        resourceContext: Context,
        activity: Activity,
        fragment: Fragment?,
        shareId: String
    ) {
        this.resourceContext = resourceContext
        // A new MainScope is created on each call and never cancelled here, so collection lasts
        // until the flow completes.
        MainScope().launch {
            MgsInteractor.mgsRepository
                .queryShareInfo(shareId)
                .collect {
                    val shareData = it.data
                    if (it.succeeded && shareData != null) {
                        // MainScope already runs on Dispatchers.Main, so dispatchNotice, which
                        // creates a view, stays on the main thread.
                        withContext(Dispatchers.Main) {
                            dispatchNotice(
                                activity,
                                fragment,
                                "mgs_game_share",
                                it.data,
                                null
                            )
                        }
                    }
                }
        }
    }

    /**
     * A missing avatar or nickname becomes an empty string. The button label uses the same string
     * resource as the invite notice.
     */
    private fun toShareNoticeBean(share: MgsGameShareResult): FloatNoticeShowData {
        val context =
            GlobalContext.get().get<Application>()
        return FloatNoticeShowData(
            share.content?.fromAvatar ?: "",
            share.content?.fromNickName ?: "",
            "邀请你玩「${share.content?.gameName}」",
            context.getString(
                R.string.floatnotice_mgs_invite_agree_txt
            )
        )
    }

    /**
     * Avatar, nickname and text are taken from the invite without any defaults or changes.
     */
    private fun toInviteNoticeBean(invite: MgsInviteData): FloatNoticeShowData {
        val context =
            GlobalContext.get().get<Application>()
        return FloatNoticeShowData(
            invite.avatar,
            invite.nickname,
            invite.inviteText,
            context.getString(
                R.string.floatnotice_mgs_invite_agree_txt
            )
        )
    }
}
