package com.meta.box.ui.feedback

import android.view.LayoutInflater
import android.view.ViewGroup
import com.meta.box.databinding.AdapterFeedbackTypeBinding
import com.meta.box.ui.base.BaseAdapter
import com.meta.box.ui.base.BaseVBViewHolder

/**
 * The feedback kinds, the picked one marked.
 */
class FeedbackTypeListAdapter : BaseAdapter<FeedbackTypeItem, AdapterFeedbackTypeBinding>() {

    override fun viewBinding(parent: ViewGroup, viewType: Int): AdapterFeedbackTypeBinding =
        AdapterFeedbackTypeBinding.inflate(LayoutInflater.from(parent.context), parent, false)

    override fun convert(holder: BaseVBViewHolder<AdapterFeedbackTypeBinding>, item: FeedbackTypeItem) {
        holder.binding.tvType.text = item.title
        holder.binding.tvType.isSelected = item.isSelected
        holder.binding.tvType.setBackgroundResource(if (item.isSelected) R_SELECTED else R_NORMAL)
    }

    private companion object {
        val R_SELECTED = com.zalvovan.ant.R.drawable.bg_ff7211_corner_18
        val R_NORMAL = com.zalvovan.ant.R.drawable.bg_1c_stroke_4_corner
    }
}
