package com.meta.box.ui.im

import android.view.LayoutInflater
import android.view.ViewGroup
import app.chat.ui.ProviderRegistry
import app.chat.util.formatTime
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.chad.library.adapter.base.module.LoadMoreModule
import com.ly123.tes.mgs.metacloud.message.UnknownMessage
import com.meta.box.R
import com.meta.box.databinding.AdapterConversationListBinding
import com.meta.box.ui.base.BaseAdapter
import com.meta.box.ui.base.BaseVBViewHolder
import com.meta.box.util.extension.visible

/**
 * One chat row: the partner, the last message as its renderer summarises it, its time and the unread count.
 */
class ConversationListAdapter(private val glide: RequestManager) :
    BaseAdapter<ConversationListViewModel.ConversationItem, AdapterConversationListBinding>(), LoadMoreModule {

    override fun viewBinding(parent: ViewGroup, viewType: Int): AdapterConversationListBinding =
        AdapterConversationListBinding.inflate(LayoutInflater.from(parent.context), parent, false)

    override fun convert(holder: BaseVBViewHolder<AdapterConversationListBinding>, item: ConversationListViewModel.ConversationItem) {
        val binding = holder.binding
        glide.load(item.avatar).placeholder(R.drawable.placeholder_corner_360).transform(CircleCrop()).into(binding.ivAvatar)
        binding.tvName.text = item.name
        val last = item.conversation.lastMessage
        val content = last?.content
        binding.tvContent.text = if (content == null) "" else {
            val registry = ProviderRegistry.getInstance()
            val renderer = registry.getRenderer(content.javaClass) ?: registry.getRenderer(UnknownMessage::class.java)
            runCatching { renderer?.createSpannable(context, content) }.getOrNull() ?: ""
        }
        binding.tvTime.text = if (last == null) "" else last.sentTime.formatTime(context)
        val unread = item.conversation.unReadMessageCount
        binding.tvUnread.visible(unread > 0)
        binding.tvUnread.text = if (unread > 99) "99+" else unread.toString()
    }
}
