package com.meta.box.ui.mygame

import android.annotation.SuppressLint
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.meta.box.R
import com.meta.box.data.model.MyGameItem
import com.meta.box.databinding.ItemMyGameBinding
import com.meta.box.ui.base.BaseAdapter
import com.meta.box.ui.base.BaseVBViewHolder
import com.meta.box.util.extension.createViewBinding

/**
 * A game of my games: icon, name, time played; a check box in edit mode.
 */
class MyGameAdapter : BaseAdapter<MyGameItem, ItemMyGameBinding>() {
    var editMode = false
        @SuppressLint("NotifyDataSetChanged")
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun viewBinding(parent: ViewGroup, viewType: Int): ItemMyGameBinding =
        createViewBinding(parent, ItemMyGameBinding::inflate)

    override fun convert(holder: BaseVBViewHolder<ItemMyGameBinding>, item: MyGameItem) {
        val binding = holder.binding
        binding.tvMyGameName.text = item.entity.name
        val minutes = item.entity.duration / 60_000
        binding.tvMyGameDuration.text = context.getString(R.string.my_games_duration, minutes)
        binding.cbMyGame.isVisible = editMode
        binding.cbMyGame.isChecked = item.isChecked
        Glide.with(binding.ivMyGameIcon).load(item.entity.iconUrl).placeholder(R.drawable.placeholder_game_icon)
            .transform(RoundedCorners(24)).into(binding.ivMyGameIcon)
    }
}
