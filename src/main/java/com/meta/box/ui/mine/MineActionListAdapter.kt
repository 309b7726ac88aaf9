package com.meta.box.ui.mine

import android.view.LayoutInflater
import android.view.ViewGroup
import com.meta.box.data.model.MineActionItem
import com.meta.box.databinding.AdapterMineActionBinding
import com.meta.box.ui.base.BaseAdapter
import com.meta.box.ui.base.BaseVBViewHolder

/**
 * The rows of the Mine tab: an icon and a title each.
 */
class MineActionListAdapter : BaseAdapter<MineActionItem, AdapterMineActionBinding>() {

    override fun viewBinding(parent: ViewGroup, viewType: Int): AdapterMineActionBinding =
        AdapterMineActionBinding.inflate(LayoutInflater.from(parent.context), parent, false)

    override fun convert(holder: BaseVBViewHolder<AdapterMineActionBinding>, item: MineActionItem) {
        holder.binding.ivIcon.setImageResource(item.iconResId)
        holder.binding.tvTitle.setText(item.displayNameResId)
    }
}
