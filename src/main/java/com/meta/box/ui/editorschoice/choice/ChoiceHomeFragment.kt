package com.meta.box.ui.editorschoice.choice

import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import app.navigation.GameDetailNavigator
import com.bumptech.glide.Glide
import com.meta.box.databinding.FragmentChoiceHomeBinding
import com.meta.box.function.analytics.resid.ResIdBean
import com.meta.box.ui.base.BaseFragment
import com.meta.box.util.property.LifecycleViewBindingProperty
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The choice cards; a game of a card opens its detail.
 */
class ChoiceHomeFragment : BaseFragment() {
    override val binding: FragmentChoiceHomeBinding by LifecycleViewBindingProperty {
        FragmentChoiceHomeBinding.inflate(viewBindingLayoutInflater())
    }
    private val viewModel: ChoiceHomeViewModel by viewModel()
    private var adapter: ChoiceCardAdapter? = null

    override fun getFragmentName(): String = "精选_卡片"

    override fun init() {
        val cardAdapter = ChoiceCardAdapter(Glide.with(this)) { _, card, position ->
            val game = card.gameList?.getOrNull(position) ?: return@ChoiceCardAdapter
            GameDetailNavigator.navigateToGameDetail(this, game.id,
                ResIdBean().apply { source = SOURCE_CHOICE; extraInfo = card.cardId },
                game.packageName.orEmpty(), game.cdnUrl, game.iconUrl, game.displayName)
        }
        adapter = cardAdapter
        binding.rvChoiceCards.layoutManager = LinearLayoutManager(requireContext())
        binding.rvChoiceCards.adapter = cardAdapter
        cardAdapter.loadMoreModule.setOnLoadMoreListener { viewModel.loadMore() }
        binding.loadingChoice.setOnClickRetry { viewModel.refresh() }
        viewModel.cardsLiveData.observe(viewLifecycleOwner) { cardAdapter.setList(it) }
        viewModel.loadStateLiveData.observe(viewLifecycleOwner) { state ->
            val empty = cardAdapter.data.isEmpty()
            binding.loadingChoice.isVisible = empty
            when {
                state == null -> if (empty) binding.loadingChoice.showLoading()
                state -> {
                    if (viewModel.isEnd) cardAdapter.loadMoreModule.loadMoreEnd() else cardAdapter.loadMoreModule.loadMoreComplete()
                    if (empty) binding.loadingChoice.showEmpty("")
                }
                empty -> binding.loadingChoice.showError()
                else -> cardAdapter.loadMoreModule.loadMoreFail()
            }
        }
    }

    override fun loadFirstData() {
        viewModel.refresh()
    }

    override fun onDestroyView() {
        binding.rvChoiceCards.adapter = null
        adapter = null
        super.onDestroyView()
    }

    companion object {
        const val SOURCE_CHOICE = 4000
    }
}
