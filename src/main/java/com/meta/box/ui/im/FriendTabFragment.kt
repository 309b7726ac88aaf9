package com.meta.box.ui.im

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.interactor.AccountInteractor
import app.interactor.FriendInteractor
import app.interactor.ImInteractor
import app.im2.RongImHelper
import com.meta.box.function.pandora.PandoraToggle
import com.google.android.material.tabs.TabLayoutMediator
import com.meta.box.R
import com.meta.box.databinding.FragmentFriendTabBinding
import com.meta.box.ui.base.BaseFragment
import com.meta.box.ui.im.friendlist.FriendListFragment
import com.meta.box.util.extension.setOnThrottledClickListener
import com.meta.box.util.extension.visible
import com.meta.box.util.property.LifecycleViewBindingProperty
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The friend tab of the main screen: the conversations and the friends, the friend requests with their unread
 * count, and the way to find new friends.
 */
class FriendTabFragment : BaseFragment() {

    override val binding: FragmentFriendTabBinding by LifecycleViewBindingProperty {
        FragmentFriendTabBinding.inflate(viewBindingLayoutInflater())
    }

    private val viewModel: FriendTabViewModel by viewModel()
    private val friendInteractor: FriendInteractor by inject()
    private val imInteractor: ImInteractor by inject()
    private val accountInteractor: AccountInteractor by inject()

    override fun getFragmentName(): String = "好友Tab"

    override fun hasChildFragment(): Boolean = true

    override fun init() {
        binding.viewPager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int = 2
            override fun createFragment(position: Int): Fragment =
                if (position == FriendTabViewModel.PAGE_MESSAGES) ConversationListFragment() else FriendListFragment()
        }
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            tab.setText(if (position == FriendTabViewModel.PAGE_MESSAGES) R.string.friend_tab_messages else R.string.friend_tab_friends)
        }.attach()
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                viewModel.selectPage(position)
            }
        })
        viewModel.page.observe(viewLifecycleOwner) {
            if (binding.viewPager.currentItem != it) binding.viewPager.setCurrentItem(it, false)
        }
        binding.ivFriendRequest.setOnThrottledClickListener {
            if (checkLogin()) findNavController().navigate(R.id.friend_request_list)
        }
        binding.ivAddFriend.setOnThrottledClickListener {
            if (checkLogin()) findNavController().navigate(R.id.friend_search)
        }
        binding.tvLogin.setOnThrottledClickListener {
            findNavController().navigate(R.id.login)
        }
        friendInteractor.getUnreadRequestCount().observe(viewLifecycleOwner) { count ->
            binding.tvRequestUnread.visible((count ?: 0) > 0)
            binding.tvRequestUnread.text = unreadText(count ?: 0)
        }
        imInteractor.unreadCountLive.observe(viewLifecycleOwner) { count ->
            binding.tvMessageUnread.visible((count ?: 0) > 0)
            binding.tvMessageUnread.text = unreadText(count ?: 0)
        }
        accountInteractor.userInfo.observe(viewLifecycleOwner) {
            binding.tvLogin.visible(!accountInteractor.isLoggedIn())
        }
    }

    private fun unreadText(count: Int): String = if (count > 99) "99+" else count.toString()

    private fun checkLogin(): Boolean {
        if (accountInteractor.isLoggedIn()) return true
        findNavController().navigate(R.id.login)
        return false
    }

    override fun loadFirstData() {
        if (PandoraToggle.INSTANCE.friendTabImConnection) RongImHelper.connect()
        friendInteractor.refreshIfStale()
        imInteractor.loadUnreadCount()
    }
}
