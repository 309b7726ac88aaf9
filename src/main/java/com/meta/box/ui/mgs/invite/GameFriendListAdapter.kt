package com.meta.box.ui.mgs.invite

import android.view.ViewGroup
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.meta.box.data.model.im.MgsFriendInfo
import com.meta.box.databinding.ItemMgsInviteFriendBinding
import com.meta.box.ui.base.BaseAdapter
import com.meta.box.ui.base.BaseVBViewHolder
import com.meta.box.util.extension.createViewBinding
import com.zalvovan.ant.R

/**
 * The friends of the game invite dialog: avatar, name (the remark first) and the invite button, which
 * reads "invited" and is disabled while the friend's invite is recent ([MgsFriendInfo.clickedInvited]).
 */
class GameFriendListAdapter(private val glide: RequestManager) :
    BaseAdapter<MgsFriendInfo, ItemMgsInviteFriendBinding>() {

    override fun viewBinding(parent: ViewGroup, viewType: Int): ItemMgsInviteFriendBinding =
        createViewBinding(parent, ItemMgsInviteFriendBinding::inflate)

    override fun convert(holder: BaseVBViewHolder<ItemMgsInviteFriendBinding>, item: MgsFriendInfo) {
        val friend = item.friendInfo
        glide.load(friend.avatar).transform(CircleCrop()).into(holder.binding.ivMgsRoomMyFriendAvatar)
        holder.binding.tvMgsRoomMyFriendName.text = friend.remark?.takeIf { it.isNotEmpty() } ?: friend.name
        bindInvite(holder, item)
    }

    override fun convert(holder: BaseVBViewHolder<ItemMgsInviteFriendBinding>, item: MgsFriendInfo, payloads: List<Any>) {
        if (payloads.contains(PAYLOAD_UPDATE_CLICKED_STATE)) bindInvite(holder, item)
    }

    private fun bindInvite(holder: BaseVBViewHolder<ItemMgsInviteFriendBinding>, item: MgsFriendInfo) {
        holder.binding.tvMgsRoomMyFriendInvite.isEnabled = !item.clickedInvited
        holder.binding.tvMgsRoomMyFriendInvite.setText(if (item.clickedInvited) R.string.mgs_invite_friend_invited else R.string.mgs_invite_friend)
    }

    companion object {
        const val PAYLOAD_UPDATE_CLICKED_STATE = "payload_update_clicked_state"
    }
}
