package com.meta.box.ui.feedback

import android.view.LayoutInflater
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.meta.box.data.model.feedback.FeedbackAttachment
import com.meta.box.databinding.AdapterFeedbackAttachmentBinding
import com.meta.box.ui.base.BaseAdapter
import com.meta.box.ui.base.BaseVBViewHolder
import com.meta.box.util.extension.visible

/**
 * The pictures of a feedback, with the "add" tile ([Add], view type 1) in front while more may be
 * added.
 */
class FeedbackAttachmentListAdapter : BaseAdapter<FeedbackAttachment, AdapterFeedbackAttachmentBinding>() {

    object Add : FeedbackAttachment(null)

    private var deleteClickListener: ((FeedbackAttachment) -> Unit)? = null

    fun setDeleteClickListener(listener: (FeedbackAttachment) -> Unit) {
        deleteClickListener = listener
    }

    override fun getDefItemViewType(position: Int): Int = if (getItem(position) == Add) 1 else 0

    override fun viewBinding(parent: ViewGroup, viewType: Int): AdapterFeedbackAttachmentBinding =
        AdapterFeedbackAttachmentBinding.inflate(LayoutInflater.from(parent.context), parent, false)

    override fun convert(holder: BaseVBViewHolder<AdapterFeedbackAttachmentBinding>, item: FeedbackAttachment) {
        val isAdd = item == Add
        holder.binding.tvAdd.visible(isAdd)
        holder.binding.ivDelete.visible(!isAdd)
        holder.binding.ivImage.visible(!isAdd)
        if (!isAdd) {
            val media = item.localMedia
            Glide.with(holder.binding.ivImage).load(media?.compressPath ?: media?.path).centerCrop().into(holder.binding.ivImage)
            holder.binding.ivDelete.setOnClickListener { deleteClickListener?.invoke(item) }
        }
    }
}
