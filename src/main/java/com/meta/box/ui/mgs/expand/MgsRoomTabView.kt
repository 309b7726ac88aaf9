package com.meta.box.ui.mgs.expand

import android.app.Application
import android.view.LayoutInflater
import android.widget.ImageView
import app.mgs.listener.AppContextProvider
import app.mgs.listener.MgsGameListener
import app.mgs.room.JoinRoomClickHandler
import app.mgs.room.MgsEditorActionListener
import app.mgs.room.MgsItemClickListener
import app.mgs.room.MgsTouchListener
import app.mgs.room.RoomTabClickHandler
import app.mgs.room.RoomUserActionHandler
import app.mgs.room.SendButtonWatcher
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.meta.biz.mgs.data.model.Member
import com.meta.box.databinding.ViewMgsRoomTabBinding
import com.meta.box.ui.mgs.adapter.MgsMessageAdapter
import com.meta.box.util.extension.setOnThrottledClickListener
import com.zalvovan.ant.R

/**
 * The room tab of the in-game room panel: the room's members (a tap on one asks for their card, 加好友 for their
 * friendship), the room chat with its input, and the invite button, which opens the friends to invite. The panel,
 * [gameListener], does what they ask.
 */
class MgsRoomTabView(private val metaApp: Application, hostProvider: AppContextProvider) {

    @JvmField
    val binding: ViewMgsRoomTabBinding = ViewMgsRoomTabBinding.inflate(LayoutInflater.from(metaApp))

    @JvmField
    var gameListener: MgsGameListener? = null

    @JvmField
    var memberAdapter: BaseQuickAdapter<Member, BaseViewHolder>? =
        object : BaseQuickAdapter<Member, BaseViewHolder>(R.layout.item_mgs_room_user) {
            override fun convert(holder: BaseViewHolder, item: Member) {
                holder.setText(R.id.tv_room_user_name, item.nickname)
                Glide.with(metaApp).load(item.avatar).transform(CircleCrop())
                    .into(holder.getView<ImageView>(R.id.iv_room_user_avatar))
            }
        }

    @JvmField
    var messageAdapter: MgsMessageAdapter? = MgsMessageAdapter(R.layout.item_mgs_message)

    init {
        val userAction = RoomUserActionHandler(this)
        memberAdapter?.addChildClickViewIds(R.id.ll_room_user, R.id.tv_external_add_friend)
        memberAdapter?.setOnItemChildClickListener { adapter, view, position -> userAction.invoke(adapter, view, position) }
        binding.ryRoomUser.adapter = memberAdapter
        messageAdapter?.addChildClickViewIds(R.id.tv_mgs_message_name)
        messageAdapter?.setOnItemChildClickListener(MgsItemClickListener(this))
        binding.ryRoomMessage.adapter = messageAdapter
        binding.etMgsMessage.addTextChangedListener(SendButtonWatcher(this))
        binding.etMgsMessage.setOnEditorActionListener(MgsEditorActionListener(this))
        binding.etMgsMessage.setOnTouchListener(MgsTouchListener(this))
        binding.tvSendMessage.isEnabled = false
        val send = RoomTabClickHandler(this)
        binding.tvSendMessage.setOnThrottledClickListener { send.invoke(it) }
        val invite = JoinRoomClickHandler(hostProvider, this)
        binding.tvMgsRoomInvite.setOnThrottledClickListener { invite.invoke(it) }
        updateMemberCount()
    }

    fun setOnRoomListener(listener: MgsGameListener?) {
        gameListener = listener
    }

    fun updateMemberCount() {
        binding.tvMgsRoomMemberCount.text = metaApp.getString(R.string.mgs_room_member_count, memberAdapter?.data?.size ?: 0)
    }

    fun indexOfMember(user: Member): Int = memberAdapter?.data?.indexOfFirst { it.openId == user.openId } ?: -1

    companion object {
        /** Hands the typed line to the panel, which sends it to the room; false when there is nothing to send. */
        @JvmStatic
        fun sendMessage(tab: MgsRoomTabView): Boolean {
            val text = tab.binding.etMgsMessage.text.toString()
            if (text.isBlank()) return false
            tab.gameListener?.onDownloadRequested(text)
            tab.binding.etMgsMessage.setText("")
            return true
        }

        /** The game's id, name and package for the tab's events, or null without a game. */
        @JvmStatic
        fun getEventParams(tab: MgsRoomTabView): Map<String, String>? {
            val game = tab.gameListener?.getGameInfo() ?: return null
            return mapOf("gameid" to game.id.toString(), "gamename" to game.displayName.orEmpty(), "gamepkg" to game.packageName)
        }
    }
}
