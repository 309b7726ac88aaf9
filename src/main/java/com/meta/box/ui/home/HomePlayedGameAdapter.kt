package com.meta.box.ui.home

import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.meta.box.R
import com.meta.box.data.model.MyPlayedGame
import com.meta.box.databinding.ItemGameDetailRecommendBinding
import com.meta.box.ui.base.BaseAdapter
import com.meta.box.ui.base.BaseVBViewHolder
import com.meta.box.util.extension.createViewBinding

/**
 * A game of the "played" row: icon and name.
 */
class HomePlayedGameAdapter : BaseAdapter<MyPlayedGame, ItemGameDetailRecommendBinding>() {
    override fun viewBinding(parent: ViewGroup, viewType: Int): ItemGameDetailRecommendBinding =
        createViewBinding(parent, ItemGameDetailRecommendBinding::inflate)

    override fun convert(holder: BaseVBViewHolder<ItemGameDetailRecommendBinding>, item: MyPlayedGame) {
        holder.binding.tvGameDetailRecommendName.text = item.name
        Glide.with(holder.binding.ivGameDetailRecommendIcon).load(item.iconUrl)
            .placeholder(R.drawable.placeholder_game_icon).transform(RoundedCorners(24))
            .into(holder.binding.ivGameDetailRecommendIcon)
    }
}
