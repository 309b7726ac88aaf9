package com.meta.box.ui.mgs.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.meta.box.data.model.mgs.MGSMessage
import com.zalvovan.ant.R

/**
 * The lines of a room chat in the row layout given: who sent each (the room's own notices have no sender) and what it
 * says.
 */
class MgsMessageAdapter(layoutResId: Int) : BaseQuickAdapter<MGSMessage, BaseViewHolder>(layoutResId) {

    override fun convert(holder: BaseViewHolder, item: MGSMessage) {
        val name = item.extra?.imUser?.name
        holder.setText(R.id.tv_mgs_message_name, name.orEmpty())
        holder.setGone(R.id.tv_mgs_message_name, name == null)
        holder.setText(R.id.tv_mgs_message_content, item.payload)
    }
}
