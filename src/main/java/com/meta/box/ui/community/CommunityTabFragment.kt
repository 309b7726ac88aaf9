package com.meta.box.ui.community

import com.meta.box.databinding.FragmentCommunityTabBinding
import com.meta.box.ui.base.BaseFragment
import com.meta.box.ui.web.WebFragment
import com.meta.box.ui.web.WebFragmentArgs
import com.meta.box.util.property.LifecycleViewBindingProperty

/**
 * The community tab of the main screen: the portal's web page as a community page (WebFragment's
 * isCommunity: back on its first page leaves the app as the main screen does).
 */
class CommunityTabFragment : BaseFragment() {

    override val binding: FragmentCommunityTabBinding by LifecycleViewBindingProperty {
        FragmentCommunityTabBinding.inflate(viewBindingLayoutInflater())
    }

    override fun getFragmentName(): String = "社区"

    override fun init() {
        if (childFragmentManager.findFragmentById(binding.flCommunityContainer.id) == null) {
            val page = WebFragment()
            page.arguments = WebFragmentArgs(url = "https://m.portal.example/", showTitle = false, isCommunity = true).toBundle()
            childFragmentManager.beginTransaction().add(binding.flCommunityContainer.id, page).commitNowAllowingStateLoss()
        }
    }

    override fun loadFirstData() {
    }

    override fun hasChildFragment(): Boolean = true
}
