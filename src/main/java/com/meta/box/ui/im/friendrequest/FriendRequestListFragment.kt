package com.meta.box.ui.im.friendrequest

import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.meta.box.R
import com.meta.box.databinding.FragmentFriendRequestListBinding
import com.meta.box.ui.base.BaseFragment
import com.meta.box.ui.im.friendadd.UserInfoDialogArgs
import com.meta.box.util.extension.toast
import com.meta.box.util.extension.visible
import com.meta.box.util.property.LifecycleViewBindingProperty
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The friend requests received: agree or deny each; opening the page marks them all read.
 */
class FriendRequestListFragment : BaseFragment() {

    override val binding: FragmentFriendRequestListBinding by LifecycleViewBindingProperty {
        FragmentFriendRequestListBinding.inflate(viewBindingLayoutInflater())
    }

    private val viewModel: FriendRequestListViewModel by viewModel()

    private lateinit var adapter: FriendRequestListAdapter

    override fun getFragmentName(): String = "好友申请列表"

    override fun init() {
        adapter = FriendRequestListAdapter(Glide.with(this))
        binding.rvRequests.layoutManager = LinearLayoutManager(requireContext())
        binding.rvRequests.adapter = adapter
        binding.ivBack.setOnClickListener { findNavController().navigateUp() }
        adapter.addChildClickViewIds(R.id.tvAgree, R.id.tvDisAgree)
        adapter.setOnItemChildClickListener { _, view, position ->
            val item = adapter.getItem(position)
            viewLifecycleOwner.lifecycleScope.launch {
                if (viewModel.answer(item, view.id == R.id.tvAgree)) adapter.notifyItemChanged(position)
            }
        }
        adapter.setOnItemClickListener { _, _, position ->
            findNavController().navigate(R.id.dialog_user_info, UserInfoDialogArgs(adapter.getItem(position).uuid).toBundle())
        }
        adapter.loadMoreModule.setOnLoadMoreListener { viewModel.loadMore() }
        viewModel.requests.observe(viewLifecycleOwner) { page ->
            if (page.refresh) adapter.setList(page.list) else adapter.addData(page.list)
            when {
                page.failed -> adapter.loadMoreModule.loadMoreFail()
                page.end -> adapter.loadMoreModule.loadMoreEnd(page.refresh)
                else -> adapter.loadMoreModule.loadMoreComplete()
            }
            binding.tvEmpty.visible(adapter.data.isEmpty())
        }
        viewModel.toast.observe(viewLifecycleOwner) { if (!it.isNullOrEmpty()) toast(it) }
    }

    override fun loadFirstData() {
        viewModel.refresh()
        viewModel.markAllRead()
    }
}
