package com.meta.box.ui.editorschoice.choice.adapter

import android.view.ViewGroup
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.meta.box.R
import com.meta.box.data.model.game.GameInfo
import com.meta.box.databinding.ItemChoiceGameBigBinding
import com.meta.box.ui.base.BaseAdapter
import com.meta.box.ui.base.BaseVBViewHolder
import com.meta.box.util.extension.createViewBinding

/**
 * A game of a big card: its picture, icon and name.
 */
class BigCardGameItemAdapter(games: MutableList<GameInfo>?, private val glide: RequestManager) :
    BaseAdapter<GameInfo, ItemChoiceGameBigBinding>(games) {
    override fun viewBinding(parent: ViewGroup, viewType: Int): ItemChoiceGameBigBinding =
        createViewBinding(parent, ItemChoiceGameBigBinding::inflate)

    override fun convert(holder: BaseVBViewHolder<ItemChoiceGameBigBinding>, item: GameInfo) {
        holder.binding.tvChoiceGameName.text = item.displayName
        glide.load(item.bigPicture?.url ?: item.image?.url).placeholder(R.drawable.placeholder_game_cover)
            .transform(RoundedCorners(16)).into(holder.binding.ivChoiceGamePicture)
        glide.load(item.iconUrl).placeholder(R.drawable.placeholder_game_icon).transform(RoundedCorners(16))
            .into(holder.binding.ivChoiceGameIcon)
    }
}
