package com.meta.box.ui.detail

import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.meta.box.R
import com.meta.box.data.model.game.GameInfo
import com.meta.box.databinding.ItemGameDetailRecommendBinding
import com.meta.box.ui.base.BaseAdapter
import com.meta.box.ui.base.BaseVBViewHolder
import com.meta.box.util.extension.createViewBinding

/**
 * The games related to the one of the page: icon and name.
 */
class GameDetailRecommendAdapter : BaseAdapter<GameInfo, ItemGameDetailRecommendBinding>() {
    override fun viewBinding(parent: ViewGroup, viewType: Int): ItemGameDetailRecommendBinding =
        createViewBinding(parent, ItemGameDetailRecommendBinding::inflate)

    override fun convert(holder: BaseVBViewHolder<ItemGameDetailRecommendBinding>, item: GameInfo) {
        holder.binding.tvGameDetailRecommendName.text = item.displayName
        Glide.with(holder.binding.ivGameDetailRecommendIcon).load(item.iconUrl)
            .placeholder(R.drawable.placeholder_game_icon).transform(RoundedCorners(24))
            .into(holder.binding.ivGameDetailRecommendIcon)
    }
}
