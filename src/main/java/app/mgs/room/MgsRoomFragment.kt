/*
 * Presents the in-game room popup: a one-tab pager with chat messages and room members, quit and
 * close buttons, and a report of how long it stayed open. MgsRoomPresenter pushes room data in
 * through the MgsRoomView callbacks. Tab-view events come back through MgsGameListener and become
 * room-service calls and analytics events. showView seeds the tab from the room service's current
 * LiveData values, then registers the presenter; dismissView unregisters it, reports the duration
 * and closes. bindView wires the layout and, on notched portrait screens, posts a top-padding
 * adjustment.
 */
package app.mgs.room

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Build
import android.util.DisplayMetrics
import android.util.Log
import android.util.TypedValue
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import app.analytics2.EventNames
import com.meta.box.util.extension.gone as hide
import com.meta.box.util.extension.setOnThrottledClickListener as setOnDebouncedClickListener
import com.meta.box.util.extension.visible as show
import app.floatingball.FloatingBallActions
import app.interactor.ShowUserCardPlayersContinuation
import app.evlarex.popup.BasePopupView
import app.mgs.intercept.MgsDialogs
import app.mgs.listener.AppContextProvider
import app.mgs.listener.MgsCloseListener
import app.mgs.listener.MgsGameListener
import app.mgs.listener.MgsPlayerListener
import app.mgs.session.GameExitHandler
import app.pandora.AnalyticsTracker as Analytics
import com.zalvovan.ant.R
import com.meta.biz.mgs.data.model.Member
import com.meta.biz.mgs.data.model.MgsPlayerInfo
import com.meta.biz.mgs.data.model.MgsRoomInfo
import com.meta.box.data.model.game.MetaAppInfoEntity
import com.meta.box.data.model.mgs.MGSMessage
import com.meta.box.data.model.mgs.MGSMessageExtra
import com.meta.box.ui.mgs.adapter.MgsMessageTabAdapter
import com.meta.box.ui.mgs.expand.MgsRoomTabView
import com.meta.box.ui.mgs.expand.MgsTabLayout
import com.meta.box.ui.view.CommonViewPager
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import timber.log.Timber
import java.lang.ref.WeakReference

/**
 * Serves as the view for the presenter (MgsRoomView) and as the listener the tab view calls back
 * (MgsGameListener); roomConfig is only passed on to the quit dialog.
 */
class MgsRoomFragment(
    val metaApp: Application,
    val roomConfig: FloatingBallActions?
) : BasePopupView(), MgsRoomView, MgsGameListener {

    /**
     * Looked up in bindView, so it stays null until the layout is bound.
     */
    var tabLayout: MgsTabLayout? = null

    var tabAdapter: MgsMessageTabAdapter? = null

    /**
     * Paging is turned off in bindView, so the single tab stays in place.
     */
    var viewPager: CommonViewPager? = null

    /**
     * Notified once in dismissView and then cleared, so a later dismiss does not call onClosed
     * again.
     */
    var roomController: MgsCloseListener? = null

    /**
     * Built with this popup as its view; showView reaches the UI through presenter.view.
     */
    val roomPresenter = MgsRoomPresenter(this)

    /**
     * Lazy, so it is first built after construction, when hostProvider (declared below) already
     * holds its value; an eager initializer here would read hostProvider before it is set.
     */
    val tabView by lazy {
        MgsRoomTabView(metaApp, hostProvider)
    }

    /**
     * Reset in bindView; dismissView subtracts it from the current time, e.g. bound at 10,000 ms
     * and dismissed at 13,500 ms reports 3,500.
     */
    var startTime = System.currentTimeMillis()

    override fun getPortraitLayout(): Int = R.layout.view_mgs_expand

    override fun getLandscapeLayout() = R.layout.view_mgs_expand_land

    override fun getGravityMode() = -1

    /**
     * Reads the activity on each call, so the tab view gets the popup's current activity rather
     * than one captured at creation.
     */
    val hostProvider = object : AppContextProvider {
        override fun getActivity(): Activity? = this@MgsRoomFragment.activity
        override fun getApplication(): Application = metaApp
    }

    /**
     * With no room, the input row hides and the not-created text shows without its icon; with a
     * room, the notice hides and the send row shows.
     */
    override fun updateRoomState(roomInfo: MgsRoomInfo?) {
        val view = tabView
        val hasRoom = roomInfo != null
        // Chatting is always allowed once a room exists
        val canCommunicate: Boolean? = true
        if (hasRoom) {
            if (canCommunicate == true) {
                view.binding.llMgsNotCommunication.hide()
                view.binding.rlSendMessage.show()
            } else {
                view.binding.llMgsNotCommunication.show()
                view.binding.imgMgsNotCommunication.show()
                view.binding.rlSendMessage.hide()
                view.binding.tvMgsMessageEmpty.text = metaApp.getString(R.string.mgs_room_not_communication)
            }
        } else {
            view.binding.llMgsNotCommunication.show()
            view.binding.imgMgsNotCommunication.hide()
            view.binding.tvMgsMessageEmpty.text = metaApp.getString(R.string.mgs_room_un_create)
            view.binding.rlSendMessage.hide()
        }
    }

    /**
     * A null player means the card fetch failed, so only a toast appears, and only when an
     * activity is attached.
     */
    override fun showUserCard(playerInfo: MgsPlayerInfo?, isSelf: Boolean) {
        if (playerInfo == null) {
            val act = activity
            val failedMsg = metaApp.getString(R.string.mgs_fetch_user_card_failed)
            if (act != null) {
                Toast.makeText(act, failedMsg, Toast.LENGTH_SHORT).show()
            }
            return
        }
        activity?.let { ctx ->
            MgsDialogs.showPlayerInfoDialog(
                playerInfo,
                isSelf,
                WeakReference(ctx),
                metaApp,
                roomPresenter.getRoomAppInfo(),
                object : MgsPlayerListener {
                    // Changing the player in the card sends a friend request for that player's
                    // openId, or for an empty string when the id is missing.
                    override fun onPlayerChanged(data: MgsPlayerInfo) {
                        roomPresenter.getRoomService().addFriendByOpenId(data.openId.orEmpty())
                    }

                    // The dialog treats the player as ready when the account is logged in.
                    override fun isPlayerReady(): Boolean {
                        return roomPresenter.accountInteractor.isLoggedIn()
                    }

                })
        }

    }

    /**
     * Failure shows the server message, or a fallback text when there is none. Success shows a
     * toast and, if a player dialog is open, disables its add-friend button and gives it the same
     * applied text.
     */
    override fun onApplyFriendResult(success: Boolean, message: String?) {
        if (!success) {
            val messageStr = message ?: metaApp.getString(R.string.apply_for_friend_failed)
            activity?.let {
                Toast.makeText(it, messageStr, Toast.LENGTH_SHORT).show()
            }
            return
        }
        val sendSuccessMsg = metaApp.getString(R.string.meta_mgs_apply)
        activity?.let {
            Toast.makeText(it, sendSuccessMsg, Toast.LENGTH_SHORT).show()
        }

        val dialog = MgsDialogs.currentDialog
        if (dialog != null) {
            val view = dialog.findViewById<TextView>(R.id.tv_add_friend)
            view?.isEnabled = false
            view?.text = metaApp.getString(R.string.meta_mgs_apply)
        }
    }


    /**
     * Replaces the whole list: a null argument empties it. The member count label is refreshed
     * afterwards.
     */
    override fun updateMembers(members: ArrayList<Member>?) {
        val view = tabView
        val memberList = members ?: ArrayList()
        Timber.d("mgs_message_addMessageList_updateRoomMember")
        view.memberAdapter?.data?.clear()
        view.memberAdapter?.addData(memberList)
        view.updateMemberCount()
    }

    override fun addMember(user: Member) {
        val view = tabView
        view.memberAdapter?.addData(user)
        view.updateMemberCount()
    }

    override fun removeMember(user: Member) {
        val view = tabView
        // Removes the entry at the position the tab view reports for this member, then refreshes
        // the count.
        val index = view.indexOfMember(user)
        view.memberAdapter?.removeAt(index)
        view.updateMemberCount()
    }


    /**
     * Puts the new object in place of the stored entry at the member's position; the list size is
     * unchanged, so the count label is left alone.
     */
    override fun onMemberAdded(user: Member) {
        val view = tabView
        val index = view.indexOfMember(user)
        view.memberAdapter?.setData(index, user)
    }


    /**
     * Same replace-all pattern as updateMembers. Afterwards the list scrolls to the newest
     * message; position 0 is used only when the adapter or its data is null.
     */
    override fun setMessageList(chatMessages: List<MGSMessage>?) {
        val newData = chatMessages ?: arrayListOf()
        val view = tabView
        Timber.d("mgs_message_addMessageList_setNewInstance")
        view.messageAdapter?.data?.clear()
        view.messageAdapter?.addData(newData)
        view.binding.ryRoomMessage.scrollToPosition(view.messageAdapter?.data?.lastIndex ?: 0)
    }

    /**
     * Appends the message and scrolls to the new last item, so incoming chat stays in view.
     */
    override fun addMessage(value: MGSMessage) {
        Timber.d("mgs_message_addMessageList")
        val view = tabView
        view.messageAdapter?.addData(value)
        view.binding.ryRoomMessage.scrollToPosition(view.messageAdapter?.data?.lastIndex ?: 0)
        Timber.d("mgs_message_addMessageList_addData %s", view.messageAdapter?.data?.size)
    }

    /**
     * The current messages and members are pushed in first from the LiveData values; only then is
     * the presenter registered, so later updates land on top of this snapshot.
     */
    override fun showView() {
        tabView.setOnRoomListener(this)
        val presenter = roomPresenter
        presenter.view.setMessageList(presenter.getRoomService().liveMessages.value)
        val value = presenter.getRoomService().liveRoomInfo.value
        Timber.d("mgs_成员列表_room %s", value?.parentRoomInfo?.memberList?.size)
        // A sub room shows the members of its parent room
        val members = if (value?.parentRoomInfo == null) {
            value?.memberList
        } else {
            value.parentRoomInfo?.memberList
        }
        presenter.view.updateMembers(members)
        // From here on the room service reports changes to the presenter, which forwards them to
        // this popup's callbacks.
        presenter.getRoomService().addListener(presenter)
        presenter.view.updateRoomState(presenter.getRoomService().getRoomInfo())
        // observeForever has no lifecycle owner, so this observer stays active until dismissView
        // removes the same callback.
        presenter.getRoomService().liveRoomInfo.observeForever(presenter.roomInfoCallback)
    }

    /**
     * Undoes showView's registrations, reports the display time, and only then lets the base class
     * close the popup.
     */
    override fun dismissView() {
        tabView.setOnRoomListener(null)
        roomController?.apply {
            this.onClosed()
        }
        roomController = null
        val presenter = roomPresenter
        presenter.getRoomService().removeListener(presenter)
        presenter.getRoomService().liveRoomInfo.removeObserver(presenter.roomInfoCallback)

        val game = getGameInfo()
        // Milliseconds since bindView, or since construction if bindView never ran.
        val duration = (System.currentTimeMillis() - startTime)
        metaAppInfoReport(game, duration)
        super.dismissView()
    }

    /**
     * Sends the show-time event. With no game, the name becomes empty, while id and package become
     * the text "null" through Kotlin's toString on a null receiver.
     */
    private fun metaAppInfoReport(game: MetaAppInfoEntity?, duration: Long) {
        val params = mapOf(
            "gameName" to (game?.displayName ?: ""),
            "gameId" to game?.id.toString(),
            "gamepkg" to game?.packageName.toString(),
            "time" to duration
        )
        val event = Analytics.track(EventNames.eventShowMgsRoomTime)
        event.putParams(params)
        event.send()
    }

    /**
     * Forwards the given string as a plain text chat message.
     */
    override fun onDownloadRequested(data: String) {
        roomPresenter.getRoomService().sendMessage(data, MGSMessageExtra.TYPE_TEXT_MESSAGE)
    }

    /**
     * Sends a friend request for the tapped user, then records the click with a location tag for
     * the chat-room avatar.
     */
    override fun onPlayRequested(openId: String) {
        roomPresenter.getRoomService().addFriendByOpenId(openId)
        val game = roomPresenter.getRoomAppInfo()
        val params = arrayOf(
            "gameName" to (game?.displayName ?: ""),
            "gameId" to game?.id.toString(),
            "gamepkg" to game?.packageName.toString(),
            "location" to "chatroom_user_picture"
        )
        val event = Analytics.track(EventNames.eventMgsClickAddFriend)
        // Copies the pairs one by one with put, whereas the other handlers pass a map to
        // putParams.
        for (param in params) {
            event.put(param.first, param.second)
        }
        event.send()
    }

    /**
     * The user-card request is sent even when no game info exists; only the analytics event is
     * skipped then.
     */
    override fun onOpenRequested(openId: String) {
        roomPresenter.getRoomService().showUserCardByOpenId(openId)
        val game = roomPresenter.getRoomAppInfo() ?: return
        val params = mapOf(
            "gameName" to game.displayName.toString(),
            "gameId" to game.id.toString(),
            "gamepkg" to game.packageName
        )
        val event = Analytics.track(EventNames.eventClickMgsUser)
        event.putParams(params)
        event.send()
    }

    override fun onJoinClick() {
        requestJoinRoom()
    }

    /**
     * Runs the card continuation on GlobalScope, so dismissing this popup does not cancel it. It
     * sends the same click event as onOpenRequested.
     */
    override fun launchGame(uuid: String) {
        val interactor = roomPresenter.getRoomService()
        GlobalScope.launch(block = ShowUserCardPlayersContinuation(interactor, uuid, null))
        val game = roomPresenter.getRoomAppInfo() ?: return
        val params = mapOf(
            "gameName" to game.displayName.toString(),
            "gameId" to game.id.toString(),
            "gamepkg" to game.packageName
        )
        val event = Analytics.track(EventNames.eventClickMgsUser)
        event.putParams(params)
        event.send()
    }

    override fun getGameInfo(): MetaAppInfoEntity? {
        return roomPresenter.getRoomAppInfo()
    }

    /**
     * Opens the quit dialog and tells it whether a room exists; the callback's flag chooses
     * between the confirm path and the cancel path.
     */
    fun requestJoinRoom() {
        MgsDialogs.showQuitGameDialog(
            roomPresenter.getRoomService().getRoomInfo() != null,
            WeakReference(activity),
            metaApp,
            roomConfig
        ) { removed ->
            val game = roomPresenter.getRoomAppInfo()
            if (removed) {
                // On confirm the popup closes first, so its show-time event goes out before the
                // confirm event. The exit handler then gets the game id as text, which is "null"
                // when there is no game.
                dismissView()
                val params = mapOf(
                    "gameName" to game?.displayName.toString(),
                    "gameId" to game?.id.toString()
                )
                val event = Analytics.track(EventNames.eventClickMgsGameSure)
                event.putParams(params)
                event.send()
                GameExitHandler.instance.onGameExit(game?.id.toString())
            } else {
                val params = mapOf(
                    "gameName" to game?.displayName.toString(),
                    "gameId" to game?.id.toString()
                )
                val event = Analytics.track(EventNames.eventClickMgsGameCancel)
                event.putParams(params)
                event.send()
            }
        }
    }


    /**
     * Wires the views and puts the tab view into the pager, which showView's updates render into.
     */
    override fun bindView(view: View) {
        tabLayout = view.findViewById(R.id.tabLayout)
        tabAdapter = MgsMessageTabAdapter(arrayListOf(tabView))
        viewPager = view.findViewById(R.id.vp_mgs)
        viewPager?.setCanScroll(false)
        viewPager?.adapter = tabAdapter
        // Restarting the clock here keeps the time between construction and binding out of the
        // reported duration.
        startTime = System.currentTimeMillis()
        tabLayout?.addTabSelectListener(MgsTabSwitcher(this))
        view.requireViewById<TextView>(R.id.tv_quit_game).setOnDebouncedClickListener {
            requestJoinRoom()
        }
        view.requireViewById<ImageView>(R.id.img_close).setOnDebouncedClickListener {
            dismissView()
        }
        val rlRoom = view.requireViewById<LinearLayout>(R.id.meta_mgs_rl_room)
        // Zero means no probe found a notch, and no padding is posted.
        val notchSize = getStatusBarHeight(metaApp)
        if (notchSize != 0) {
            //原宽高
            val srcRealDisplayMetrics = getRealDisplayMetrics(metaApp)
            val screenSize = relDisplaySize(srcRealDisplayMetrics)
            // A width no greater than the height counts as portrait, e.g. 1080 × 2340; missing
            // metrics also count as portrait.
            val isVertical = screenSize?.let {
                it[0] <= it[1]
            } ?: true
            //横屏下没有刘海屏,无需考虑高度
            if (isVertical) {
                // Posted so that it runs after the layout pass, when the row has been measured.
                rlRoom.post(PaddingRunnable(rlRoom, notchSize))
            }

        }

        rlRoom.setOnClickListener(ViewClickListener(this))
    }

    /**
     * Packs the real width and height into a two-element array, or returns null when no metrics
     * could be read.
     */
    private fun relDisplaySize(displayMetrics: DisplayMetrics?): IntArray? {
        if (displayMetrics == null) {
            return null
        }
        val realSize = intArrayOf(displayMetrics.widthPixels, displayMetrics.heightPixels)
        realSize[0] = displayMetrics.widthPixels
        realSize[1] = displayMetrics.heightPixels
        return realSize
    }

    /**
     * 获取真实显示尺寸。
     */
    private fun getRealDisplayMetrics(context: Context): DisplayMetrics? {
        val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val display = wm.defaultDisplay
        var result: DisplayMetrics? = null
        if (display != null) {
            // Any failure while reading real metrics returns null, which bindView treats as
            // portrait.
            try {
                result = DisplayMetrics()
                display.getRealMetrics(result)
            } catch (e: Exception) {
                e.printStackTrace()
                result = null
            }
        }
        return result
    }

    /**
     * Returns a notch height in pixels. It tries several device-specific probes in turn and stops
     * at the first that reports a notch; 0 means none matched.
     */
    private fun getStatusBarHeight(context: Context): Int {
        var result = 0
        var hasNotchInScreen = false
        // Reflection is used because this class exists only on some devices; any exception, such
        // as a missing class, leaves the flag false.
        try {
            val hwNotchSizeUtil =
                context.classLoader.loadClass("com.huawei.android.util.HwNotchSizeUtil")
            val get = hwNotchSizeUtil.getMethod("hasNotchInScreen")
            hasNotchInScreen = get.invoke(hwNotchSizeUtil) as Boolean
            Log.d("NotchScreenUtil", "this Huawei device has notch in screen？$hasNotchInScreen")
        } catch (e: Exception) {
        }
        if (hasNotchInScreen) {
            var ret = intArrayOf(0, 0)
            try {
                val hwNotchSizeUtil = context.classLoader.loadClass("com.huawei.android.util.HwNotchSizeUtil")
                val get = hwNotchSizeUtil.getMethod("getNotchSize")
                ret = get.invoke(hwNotchSizeUtil) as IntArray
            } catch (e: Exception) {
            }
            // The second element of the returned size array is taken as the height; if the call
            // fails, the default [0, 0] gives 0.
            result = ret[1]
        } else {
            val hasNotchInOppo = context.packageManager.hasSystemFeature("com.oppo.feature.screen.heteromorphism")
            Log.d("NotchScreenUtil", "this OPPO device has notch in screen？$hasNotchInOppo")
            if (hasNotchInOppo) {
                val notchHeight = 24f
                val density = context.resources.displayMetrics.density
                // Converts 24 dp to pixels with rounding, e.g. density 2.75 gives 24 × 2.75 + 0.5
                // = 66.5, truncated to 66.
                result = (notchHeight * density + 0.5f).toInt() // dp-->px
            } else {
                var hasNotchInVivo = false
                try {
                    val ftFeature = context.classLoader.loadClass("com.util.FtFeature")
                    val get = ftFeature.getMethod("isFeatureSupport", Int::class.javaPrimitiveType)
                    // A false result, or any reflection failure, moves on to the last probe.
                    hasNotchInVivo = get.invoke(ftFeature, 0x00000020) as Boolean
                    Log.d("NotchScreenUtil", "this VIVO device has notch in screen？$hasNotchInVivo")
                } catch (e: Exception) {
                }
                if (hasNotchInVivo) {
                    val notchHeight = 32f
                    // Converts a fixed 32 dp with applyDimension and truncates it, e.g. density 3
                    // gives 96 px.
                    result = TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        notchHeight,
                        context.resources.displayMetrics
                    ).toInt()
                } else if (Build.MANUFACTURER == "Xiaomi" && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    val res = context.resources
                    // The last probe reads the platform's status bar height dimension; an id of 0
                    // means the resource is absent, and the result stays 0.
                    val resourceId =
                        res.getIdentifier("status_bar_height", "dimen", "android")
                    if (resourceId > 0) {
                        result = res.getDimensionPixelSize(resourceId)
                    }
                }
            }
        }
        return result
    }
}
