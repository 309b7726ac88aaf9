package com.meta.box.ui.im.friendlist

import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.meta.box.R
import com.meta.box.databinding.FragmentFriendListBinding
import com.meta.box.ui.base.BaseFragment
import com.meta.box.ui.friend.conversation.ConversationFragmentArgs
import com.meta.box.util.extension.visible
import com.meta.box.util.property.LifecycleViewBindingProperty
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The friends page of the friend tab; a friend opens the chat with them.
 */
class FriendListFragment : BaseFragment() {

    override val binding: FragmentFriendListBinding by LifecycleViewBindingProperty {
        FragmentFriendListBinding.inflate(viewBindingLayoutInflater())
    }

    private val viewModel: FriendListViewModel by viewModel()

    override fun getFragmentName(): String = "好友列表"

    override fun init() {
        val adapter = FriendListAdapter(Glide.with(this))
        binding.rvFriendList.layoutManager = LinearLayoutManager(requireContext())
        binding.rvFriendList.adapter = adapter
        adapter.setOnItemClickListener { _, _, position ->
            val friend = adapter.getItem(position)
            val args = ConversationFragmentArgs(friend.uuid, FriendListViewModel.displayName(friend))
            findNavController().navigate(R.id.conversation_fragment, args.toBundle())
        }
        viewModel.friends.observe(viewLifecycleOwner) {
            adapter.setList(it)
            binding.tvEmpty.visible(it.isEmpty())
        }
    }

    override fun loadFirstData() {
    }

    override fun onResume() {
        super.onResume()
        viewModel.refresh()
    }
}
