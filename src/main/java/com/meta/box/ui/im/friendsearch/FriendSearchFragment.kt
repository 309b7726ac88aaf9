package com.meta.box.ui.im.friendsearch

import android.view.inputmethod.EditorInfo
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.meta.box.R
import com.meta.box.databinding.FragmentFriendSearchBinding
import com.meta.box.ui.base.BaseFragment
import com.meta.box.ui.im.friendadd.AddFriendViewModel
import com.meta.box.ui.im.friendadd.UserInfoDialogArgs
import com.meta.box.util.extension.hideKeyboard
import com.meta.box.util.extension.setOnThrottledClickListener
import com.meta.box.util.extension.toast
import com.meta.box.util.extension.visible
import com.meta.box.util.property.LifecycleViewBindingProperty
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Finds a user by nickname or 233 number; a result opens their card, its key sends a friend request.
 */
class FriendSearchFragment : BaseFragment() {

    override val binding: FragmentFriendSearchBinding by LifecycleViewBindingProperty {
        FragmentFriendSearchBinding.inflate(viewBindingLayoutInflater())
    }

    private val viewModel: FriendSearchViewModel by viewModel()
    private val addFriendViewModel: AddFriendViewModel by viewModel()

    private lateinit var adapter: FriendSearchAdapter

    override fun getFragmentName(): String = "好友搜索"

    override fun init() {
        adapter = FriendSearchAdapter(Glide.with(this))
        binding.rvSearchResult.layoutManager = LinearLayoutManager(requireContext())
        binding.rvSearchResult.adapter = adapter
        binding.ivBack.setOnClickListener { findNavController().navigateUp() }
        binding.tvSearch.setOnThrottledClickListener { search() }
        binding.etSearch.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                search()
                true
            } else {
                false
            }
        }
        adapter.setOnItemClickListener { _, _, position ->
            val uuid = adapter.getItem(position).uuid ?: return@setOnItemClickListener
            findNavController().navigate(R.id.dialog_user_info, UserInfoDialogArgs(uuid).toBundle())
        }
        adapter.addChildClickViewIds(R.id.tvState)
        adapter.setOnItemChildClickListener { _, _, position ->
            val item = adapter.getItem(position)
            val uuid = item.uuid
            if (uuid != null && !item.bothFriend && !item.applied && !item.isSelf) {
                addFriendViewModel.addFriend(uuid, getString(R.string.friend_apply_default_reason))
            }
        }
        adapter.loadMoreModule.setOnLoadMoreListener { viewModel.loadMore() }
        viewModel.result.observe(viewLifecycleOwner) { page ->
            if (page.refresh) adapter.setList(page.list) else adapter.addData(page.list)
            when {
                page.failed -> adapter.loadMoreModule.loadMoreFail()
                page.end -> adapter.loadMoreModule.loadMoreEnd(page.refresh)
                else -> adapter.loadMoreModule.loadMoreComplete()
            }
            binding.tvEmpty.visible(page.refresh && page.list.isEmpty())
        }
        addFriendViewModel.applyResult.observe(viewLifecycleOwner) { (uuid, sent) ->
            toast(if (sent) R.string.friend_apply_sent else R.string.apply_for_friend_failed)
            val position = adapter.data.indexOfFirst { it.uuid == uuid }
            if (sent && position >= 0) adapter.setData(position, adapter.getItem(position).apply { applied = true })
        }
    }

    private fun search() {
        binding.etSearch.hideKeyboard()
        viewModel.search(binding.etSearch.text?.toString().orEmpty())
    }

    override fun loadFirstData() {
    }
}
