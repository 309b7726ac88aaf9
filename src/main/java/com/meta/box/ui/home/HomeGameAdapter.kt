package com.meta.box.ui.home

import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.chad.library.adapter.base.module.LoadMoreModule
import com.meta.box.R
import com.meta.box.data.model.recommend.RecommendGameInfo
import com.meta.box.databinding.ItemHomeGameBinding
import com.meta.box.ui.base.BaseAdapter
import com.meta.box.ui.base.BaseVBViewHolder
import com.meta.box.util.extension.createViewBinding

/**
 * A recommended game: icon, name and its short introduction.
 */
class HomeGameAdapter : BaseAdapter<RecommendGameInfo, ItemHomeGameBinding>(), LoadMoreModule {
    override fun viewBinding(parent: ViewGroup, viewType: Int): ItemHomeGameBinding =
        createViewBinding(parent, ItemHomeGameBinding::inflate)

    override fun convert(holder: BaseVBViewHolder<ItemHomeGameBinding>, item: RecommendGameInfo) {
        holder.binding.tvHomeGameName.text = item.displayName
        holder.binding.tvHomeGameDesc.text = item.briefIntro
        Glide.with(holder.binding.ivHomeGameIcon).load(item.iconUrl).placeholder(R.drawable.placeholder_game_icon)
            .transform(RoundedCorners(24)).into(holder.binding.ivHomeGameIcon)
    }
}
