package com.meta.box.ui.floatingball

import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.meta.box.R
import com.meta.box.databinding.ItemGameDetailRecommendBinding
import com.meta.box.ui.base.BaseAdapter
import com.meta.box.ui.base.BaseVBViewHolder
import com.meta.box.util.extension.createViewBinding

/**
 * A game in the floating ball's panel: icon and name, from name() and icon() of the item.
 */
class FloatingBallGameAdapter<T>(private val name: (T) -> String?, private val icon: (T) -> String?) :
    BaseAdapter<T, ItemGameDetailRecommendBinding>() {
    override fun viewBinding(parent: ViewGroup, viewType: Int): ItemGameDetailRecommendBinding =
        createViewBinding(parent, ItemGameDetailRecommendBinding::inflate)

    override fun convert(holder: BaseVBViewHolder<ItemGameDetailRecommendBinding>, item: T) {
        holder.binding.tvGameDetailRecommendName.text = name(item)
        Glide.with(holder.binding.ivGameDetailRecommendIcon).load(icon(item)).placeholder(R.drawable.placeholder_game_icon)
            .transform(RoundedCorners(24)).into(holder.binding.ivGameDetailRecommendIcon)
    }

    /** Shows the items in place of the ones shown. */
    suspend fun submitData(items: List<T>) {
        setList(items)
    }
}
