package com.meta.box.ui.main

import androidx.fragment.app.Fragment
import app.main.nav.MainBottomNavItem
import com.meta.box.databinding.FragmentMainBinding
import com.meta.box.ui.base.BaseFragment
import com.meta.box.ui.youthslimit.YouthsLimitDialog
import app.interactor.YouthLimitManager
import org.koin.core.context.GlobalContext
import com.meta.box.util.property.LifecycleViewBindingProperty
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * The main screen: the bottom tabs of [MainViewModel], each tab's screen made once by its factory
 * and kept while another tab shows.
 */
open class MainFragment : BaseFragment() {

    override val binding: FragmentMainBinding by LifecycleViewBindingProperty {
        FragmentMainBinding.inflate(viewBindingLayoutInflater())
    }

    private val mainViewModel: MainViewModel by sharedViewModel()

    override fun getFragmentName(): String = "主页面"

    override fun init() {
        initView()
        // the youth-mode notice, once a day, where the start-up's control config hits key_lock_youths_limit
        GlobalContext.get().get<YouthLimitManager>().youthLimitResultData.observe(viewLifecycleOwner) {
            if (it.first) YouthsLimitDialog().show(childFragmentManager)
        }
        // youth mode switched on or off: the tabs change with it (youth home and mine only while on)
        GlobalContext.get().get<YouthLimitManager>().youthLimitStatusLive.observe(viewLifecycleOwner) {
            mainViewModel.refreshItems()
        }
    }

    open fun initView() {
        binding.bottomNavigation.setOnItemSelectedListener { menuItem ->
            mainViewModel.selectTab(menuItem.itemId, null)
            true
        }
        mainViewModel.itemsLiveData.observe(viewLifecycleOwner) { items ->
            val menu = binding.bottomNavigation.menu
            menu.clear()
            items.forEachIndexed { index, item ->
                menu.add(0, item.itemId, index, item.titleRes).setIcon(item.iconRes)
            }
            mainViewModel.selectedItemLiveData.value?.let { binding.bottomNavigation.selectedItemId = it.itemId }
        }
        mainViewModel.selectedItemLiveData.observe(viewLifecycleOwner) { item ->
            if (binding.bottomNavigation.selectedItemId != item.itemId) {
                binding.bottomNavigation.selectedItemId = item.itemId
            }
            showTab(item)
        }
    }

    private fun showTab(item: MainBottomNavItem) {
        val tag = "main_tab_${item.itemId}"
        val manager = childFragmentManager
        val transaction = manager.beginTransaction()
        manager.fragments.filter { it.tag != tag && it.tag?.startsWith("main_tab_") == true }.forEach { transaction.hide(it) }
        val current: Fragment? = manager.findFragmentByTag(tag)
        if (current == null) {
            transaction.add(binding.flMainContainer.id, item.factory.invoke(), tag)
        } else {
            transaction.show(current)
        }
        transaction.commitNowAllowingStateLoss()
        item.event?.let { event ->
            app.pandora.AnalyticsTracker.newEvent(event).apply { item.params?.let { putParams(it) } }.send()
        }
    }

    override fun loadFirstData() {
    }

    override fun hasChildFragment(): Boolean = true
}
