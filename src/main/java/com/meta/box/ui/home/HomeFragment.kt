package com.meta.box.ui.home

import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import app.navigation.GameDetailNavigator
import app.navigation.SearchNavigator
import com.meta.box.R
import com.meta.box.data.model.search.SearchAdInfo
import com.meta.box.databinding.FragmentHomeBinding
import com.meta.box.function.analytics.resid.ResIdBean
import com.meta.box.ui.base.BaseFragment
import com.meta.box.util.extension.setOnThrottledClickListener
import com.meta.box.util.property.LifecycleViewBindingProperty
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The home tab: the search box, the games played last (with the way to my games) and the recommended games; a
 * game opens its detail.
 */
class HomeFragment : BaseFragment() {
    override val binding: FragmentHomeBinding by LifecycleViewBindingProperty {
        FragmentHomeBinding.inflate(viewBindingLayoutInflater())
    }
    private val viewModel: HomeViewModel by viewModel()
    private val gameAdapter = HomeGameAdapter()
    private val playedAdapter = HomePlayedGameAdapter()

    override fun getFragmentName(): String = "首页"

    override fun init() {
        binding.tvHomeSearch.setOnThrottledClickListener {
            SearchNavigator.INSTANCE.navigateToSearch(this, SearchAdInfo(0L, null))
        }
        binding.tvHomeMyGames.setOnThrottledClickListener {
            findNavController().navigate(R.id.myGame)
        }
        binding.rvHomePlayed.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        binding.rvHomePlayed.adapter = playedAdapter
        playedAdapter.setOnItemClickListener { _, _, position ->
            val game = playedAdapter.getItem(position)
            GameDetailNavigator.navigateToGameDetail(this, game.gameId, ResIdBean().apply { source = SOURCE_PLAYED },
                game.packageName.orEmpty(), game.cdnUrl, game.iconUrl, game.name)
        }
        binding.rvHomeGames.layoutManager = LinearLayoutManager(requireContext())
        binding.rvHomeGames.adapter = gameAdapter
        gameAdapter.setOnItemClickListener { _, _, position ->
            val game = gameAdapter.getItem(position)
            GameDetailNavigator.navigateToGameDetail(this, game.id,
                ResIdBean().apply { source = SOURCE_RECOMMEND; reqId = game.reqId },
                game.packageName.orEmpty(), game.cdnUrl, game.iconUrl, game.displayName)
        }
        gameAdapter.loadMoreModule.setOnLoadMoreListener { viewModel.loadMore() }
        binding.loadingHome.setOnClickRetry { viewModel.refresh() }
        viewModel.gamesLiveData.observe(viewLifecycleOwner) { gameAdapter.setList(it) }
        viewModel.playedGamesLiveData.observe(viewLifecycleOwner) {
            binding.llHomePlayed.isVisible = it.isNotEmpty()
            playedAdapter.setList(it)
        }
        viewModel.loadStateLiveData.observe(viewLifecycleOwner) { state ->
            val empty = gameAdapter.data.isEmpty()
            binding.loadingHome.isVisible = empty
            when {
                state == null -> if (empty) binding.loadingHome.showLoading()
                state -> {
                    gameAdapter.loadMoreModule.loadMoreEnd()
                    if (empty) binding.loadingHome.showEmpty("")
                }
                empty -> binding.loadingHome.showError()
                else -> gameAdapter.loadMoreModule.loadMoreFail()
            }
            if (state == null && !empty) gameAdapter.loadMoreModule.loadMoreComplete()
        }
    }

    override fun loadFirstData() {
        viewModel.refresh()
    }

    override fun onResume() {
        super.onResume()
        viewModel.loadPlayedGames()
    }

    override fun onDestroyView() {
        binding.rvHomeGames.adapter = null
        binding.rvHomePlayed.adapter = null
        super.onDestroyView()
    }

    companion object {
        const val SOURCE_RECOMMEND = 1000
        const val SOURCE_PLAYED = 1001
    }
}
