package com.meta.box.ui.editorschoice.choice.adapter

import android.view.ViewGroup
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.meta.box.R
import com.meta.box.data.model.game.GameInfo
import com.meta.box.databinding.ItemChoiceGameSmallBinding
import com.meta.box.ui.base.BaseAdapter
import com.meta.box.ui.base.BaseVBViewHolder
import com.meta.box.util.extension.createViewBinding

/**
 * A game of a small card: icon and name.
 */
class SmallCardGameItemAdapter(games: MutableList<GameInfo>?, private val glide: RequestManager) :
    BaseAdapter<GameInfo, ItemChoiceGameSmallBinding>(games) {
    override fun viewBinding(parent: ViewGroup, viewType: Int): ItemChoiceGameSmallBinding =
        createViewBinding(parent, ItemChoiceGameSmallBinding::inflate)

    override fun convert(holder: BaseVBViewHolder<ItemChoiceGameSmallBinding>, item: GameInfo) {
        holder.binding.tvChoiceGameName.text = item.displayName
        glide.load(item.iconUrl).placeholder(R.drawable.placeholder_game_icon).transform(RoundedCorners(24))
            .into(holder.binding.ivChoiceGameIcon)
    }
}
