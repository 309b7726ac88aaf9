package com.meta.box.ui.im.friendlist

import android.view.LayoutInflater
import android.view.ViewGroup
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.meta.box.R
import com.meta.box.biz.friend.internal.model.STATUS_ONLINE
import com.meta.box.biz.friend.internal.model.STATUS_PLAYING
import com.meta.box.biz.friend.internal.model.toLocalStatus
import com.meta.box.biz.friend.model.FriendInfo
import com.meta.box.databinding.AdapterFriendListBinding
import com.meta.box.ui.base.BaseAdapter
import com.meta.box.ui.base.BaseVBViewHolder

/**
 * One friend row: avatar, name (the remark when there is one) and presence.
 */
class FriendListAdapter(private val glide: RequestManager) : BaseAdapter<FriendInfo, AdapterFriendListBinding>() {

    override fun viewBinding(parent: ViewGroup, viewType: Int): AdapterFriendListBinding =
        AdapterFriendListBinding.inflate(LayoutInflater.from(parent.context), parent, false)

    override fun convert(holder: BaseVBViewHolder<AdapterFriendListBinding>, item: FriendInfo) {
        val binding = holder.binding
        glide.load(item.avatar).placeholder(R.drawable.placeholder_corner_360).transform(CircleCrop()).into(binding.ivAvatar)
        binding.tvName.text = FriendListViewModel.displayName(item)
        binding.tvState.text = when (item.status?.toLocalStatus()) {
            STATUS_PLAYING -> context.getString(R.string.friend_state_playing, item.status?.gameName.orEmpty())
            STATUS_ONLINE -> context.getString(R.string.friend_state_online)
            else -> context.getString(R.string.friend_state_offline)
        }
    }
}
