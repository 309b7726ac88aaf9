package com.meta.box.ui.editorschoice.top

import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import app.navigation.GameDetailNavigator
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.chad.library.adapter.base.module.LoadMoreModule
import com.meta.box.R
import com.meta.box.data.model.game.GameInfo
import com.meta.box.databinding.FragmentRankListBinding
import com.meta.box.databinding.ItemHomeGameBinding
import com.meta.box.function.analytics.resid.ResIdBean
import com.meta.box.ui.base.BaseAdapter
import com.meta.box.ui.base.BaseFragment
import com.meta.box.ui.base.BaseVBViewHolder
import com.meta.box.util.extension.createViewBinding
import com.meta.box.util.property.LifecycleViewBindingProperty
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The games of one rank with their places; a game opens its detail.
 */
class RankListFragment : BaseFragment() {
    override val binding: FragmentRankListBinding by LifecycleViewBindingProperty {
        FragmentRankListBinding.inflate(viewBindingLayoutInflater())
    }
    private val viewModel: RankListViewModel by viewModel()
    private val rankId: String get() = arguments?.getString(KEY_RANK_ID).orEmpty()

    private class RankAdapter : BaseAdapter<GameInfo, ItemHomeGameBinding>(), LoadMoreModule {
        override fun viewBinding(parent: ViewGroup, viewType: Int): ItemHomeGameBinding =
            createViewBinding(parent, ItemHomeGameBinding::inflate)

        override fun convert(holder: BaseVBViewHolder<ItemHomeGameBinding>, item: GameInfo) {
            holder.binding.tvHomeGameName.text = "${holder.layoutPosition - headerLayoutCount + 1}. ${item.displayName.orEmpty()}"
            holder.binding.tvHomeGameDesc.text = item.briefIntro
            Glide.with(holder.binding.ivHomeGameIcon).load(item.iconUrl).placeholder(R.drawable.placeholder_game_icon)
                .transform(RoundedCorners(24)).into(holder.binding.ivHomeGameIcon)
        }
    }

    private val adapter = RankAdapter()

    override fun getFragmentName(): String = "精选_排行列表"

    override fun init() {
        binding.rvRankList.layoutManager = LinearLayoutManager(requireContext())
        binding.rvRankList.adapter = adapter
        adapter.setOnItemClickListener { _, _, position ->
            val game = adapter.getItem(position)
            GameDetailNavigator.navigateToGameDetail(this, game.id,
                ResIdBean().apply { source = SOURCE_RANK; extraInfo = rankId },
                game.packageName.orEmpty(), game.cdnUrl, game.iconUrl, game.displayName)
        }
        adapter.loadMoreModule.setOnLoadMoreListener { viewModel.loadMore() }
        binding.loadingRankList.setOnClickRetry { viewModel.refresh(rankId) }
        viewModel.gamesLiveData.observe(viewLifecycleOwner) { adapter.setList(it) }
        viewModel.loadStateLiveData.observe(viewLifecycleOwner) { state ->
            val empty = adapter.data.isEmpty()
            binding.loadingRankList.isVisible = empty
            when {
                state == null -> if (empty) binding.loadingRankList.showLoading()
                state -> {
                    if (viewModel.isEnd) adapter.loadMoreModule.loadMoreEnd() else adapter.loadMoreModule.loadMoreComplete()
                    if (empty) binding.loadingRankList.showEmpty("")
                }
                empty -> binding.loadingRankList.showError()
                else -> adapter.loadMoreModule.loadMoreFail()
            }
        }
    }

    override fun loadFirstData() {
        viewModel.refresh(rankId)
    }

    override fun onDestroyView() {
        binding.rvRankList.adapter = null
        super.onDestroyView()
    }

    companion object {
        const val KEY_RANK_ID = "rankId"
        const val SOURCE_RANK = 4100
    }
}
