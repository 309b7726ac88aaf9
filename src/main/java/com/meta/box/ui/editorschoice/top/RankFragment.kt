package com.meta.box.ui.editorschoice.top

import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.tabs.TabLayoutMediator
import com.meta.box.data.model.rank.RankInfo
import com.meta.box.databinding.FragmentRankBinding
import com.meta.box.ui.base.BaseFragment
import com.meta.box.util.property.LifecycleViewBindingProperty
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The ranks, one page each.
 */
class RankFragment : BaseFragment() {
    override val binding: FragmentRankBinding by LifecycleViewBindingProperty {
        FragmentRankBinding.inflate(viewBindingLayoutInflater())
    }
    private val viewModel: RankViewModel by viewModel()
    private var mediator: TabLayoutMediator? = null

    override fun getFragmentName(): String = "精选_排行"

    override fun hasChildFragment(): Boolean = true

    override fun init() {
        binding.loadingRank.setOnClickRetry { viewModel.load() }
        viewModel.ranksLiveData.observe(viewLifecycleOwner) { ranks ->
            binding.loadingRank.isVisible = ranks.isNullOrEmpty()
            if (ranks == null) binding.loadingRank.showError() else if (ranks.isEmpty()) binding.loadingRank.showEmpty("")
            showRanks(ranks.orEmpty())
        }
    }

    private fun showRanks(ranks: List<RankInfo>) {
        mediator?.detach()
        binding.vpRank.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int = ranks.size
            override fun createFragment(position: Int): Fragment = RankListFragment().apply {
                arguments = bundleOf(RankListFragment.KEY_RANK_ID to ranks[position].rankId)
            }
        }
        mediator = TabLayoutMediator(binding.tlRank, binding.vpRank) { tab, position ->
            tab.text = ranks[position].rankName
        }.also { it.attach() }
    }

    override fun loadFirstData() {
        binding.loadingRank.showLoading()
        viewModel.load()
    }

    override fun onDestroyView() {
        mediator?.detach()
        mediator = null
        binding.vpRank.adapter = null
        super.onDestroyView()
    }
}
