package com.meta.box.ui.im

import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import app.im.ConversationCallback
import com.bumptech.glide.Glide
import com.meta.box.R
import com.meta.box.databinding.FragmentConversationListBinding
import com.meta.box.ui.base.BaseFragment
import com.meta.box.ui.friend.conversation.ConversationFragmentArgs
import com.meta.box.util.extension.visible
import com.meta.box.util.property.LifecycleViewBindingProperty
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The messages page of the friend tab: the private chats, newest first; a chat opens the conversation.
 */
class ConversationListFragment : BaseFragment() {

    override val binding: FragmentConversationListBinding by LifecycleViewBindingProperty {
        FragmentConversationListBinding.inflate(viewBindingLayoutInflater())
    }

    private val viewModel: ConversationListViewModel by viewModel()

    private lateinit var adapter: ConversationListAdapter

    override fun getFragmentName(): String = "会话列表"

    override fun init() {
        adapter = ConversationListAdapter(Glide.with(this))
        binding.rvConversation.layoutManager = LinearLayoutManager(requireContext())
        binding.rvConversation.adapter = adapter
        adapter.setOnItemClickListener { _, _, position ->
            val item = adapter.getItem(position)
            val args = ConversationFragmentArgs(item.conversation.targetId, item.name)
            findNavController().navigate(R.id.conversation_fragment, args.toBundle())
        }
        adapter.loadMoreModule.setOnLoadMoreListener(ConversationCallback(this))
        viewModel.page.observe(viewLifecycleOwner) { page ->
            if (page.refresh) adapter.setList(page.list) else adapter.addData(page.list)
            if (page.end) adapter.loadMoreModule.loadMoreEnd(true) else adapter.loadMoreModule.loadMoreComplete()
            binding.tvEmpty.visible(adapter.data.isEmpty())
        }
    }

    fun loadMore() {
        viewModel.loadMore()
    }

    override fun loadFirstData() {
    }

    override fun onResume() {
        super.onResume()
        viewModel.refresh()
    }
}
