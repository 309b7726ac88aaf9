package com.meta.box.ui.detail

import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.meta.box.R
import com.meta.box.data.model.game.GameCoverInfo
import com.meta.box.data.model.game.GameImageInfo
import com.meta.box.databinding.ItemGameDetailCoverBinding
import com.meta.box.ui.base.BaseAdapter
import com.meta.box.ui.base.BaseVBViewHolder
import com.meta.box.util.extension.createViewBinding

/** A landscape picture (wider than high). */
val GameCoverInfo.isHor: Boolean
    get() = width > height

/**
 * The screenshots of a game in a row; an empty one shows the placeholder.
 */
class GameDetailCoverAdapter : BaseAdapter<GameImageInfo, ItemGameDetailCoverBinding>() {
    override fun viewBinding(parent: ViewGroup, viewType: Int): ItemGameDetailCoverBinding =
        createViewBinding(parent, ItemGameDetailCoverBinding::inflate)

    override fun convert(holder: BaseVBViewHolder<ItemGameDetailCoverBinding>, item: GameImageInfo) {
        val image = holder.binding.ivGameDetailCover
        val height = (parentHeight() ?: image.layoutParams.height).coerceAtLeast(1)
        image.layoutParams = image.layoutParams.apply {
            this.height = height
            width = if (item.width > 0 && item.height > 0) height * item.width / item.height else height * 9 / 16
        }
        Glide.with(image).load(item.url).placeholder(R.drawable.placeholder_game_cover)
            .transform(RoundedCorners(16)).into(image)
    }

    private fun parentHeight(): Int? = recyclerViewOrNull?.height?.takeIf { it > 0 }
}
