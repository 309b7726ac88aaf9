/*
 * Shows paged search results from the parent fragment's SearchViewModel and falls back to
 * recommended games when a search finds nothing. Observers on searchData and recommendData act
 * only while pageType is 3, and they pass each (PageState, list) pair to loadComplete or
 * loadCompleteRecommend inside a lifecycle coroutine. Those two methods drive the loading view,
 * the adapter and its load-more module. Load-more and retry actions go back through
 * checkIfDoSearch into viewModel.search. mRecommendViewVisible keeps the recommend header's
 * visibility so a recreated view can restore it.
 */
package com.meta.box.ui.search

import androidx.fragment.app.viewModels
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.data.base.LoadAction
import app.data.base.PageState
import app.analytics2.EventNames
import app.analytics3.AnalyticsParamBuilder
import app.navigation.GameDetailNavigator.INSTANCE as GameDetailNavigator
import app.navigation.navigateToGameDetail
import app.util.NetworkMonitor
import app.pandora.AnalyticsTracker
import com.meta.box.util.extension.gone
import com.meta.box.util.extension.visible as setVisible
import com.meta.box.util.extension.toast
import com.zalvovan.ant.R
import com.meta.box.data.model.search.SearchGameDisplayInfo
import com.meta.box.data.model.search.SearchGameInfo
import com.meta.box.databinding.FragmentSearchResultLayoutBinding
import com.meta.box.function.analytics.resid.ResIdBean
import com.meta.box.ui.base.BaseFragment
import com.meta.box.util.property.LifecycleViewBindingProperty
import timber.log.Timber
import app.widget.CustomToast

class SearchResultFragment : BaseFragment() {

    override fun getFragmentName(): String =
        "SearchResultFragment"

    /**
     * Scoped to the parent fragment, so this fragment and its parent share one instance;
     * requireParentFragment throws if this fragment is not nested.
     */
    val viewModel: SearchViewModel by viewModels(ownerProducer = { requireParentFragment() })

    override val binding by LifecycleViewBindingProperty {
        FragmentSearchResultLayoutBinding.inflate(layoutInflater)
    }

    private val mResultAdapter: SearchResultAdapter by lazy {
        SearchResultAdapter()
    }

    /**
     * Written only by updateRecommendViewVisible. It is a fragment field, so it outlives the view
     * and lets initResultView restore llRecommend after the view is rebuilt.
     */
    private var mRecommendViewVisible = false

    /**
     * 正在加载时不重复发起搜索
     */
    private fun checkIfDoSearch(isRefresh: Boolean) {
        // While the last search state is Start, a further load-more or refresh request is
        // dropped rather than queued.
        val loadStatus = viewModel.searchData.value?.first?.status
        // This guard stops a load-more or refresh from starting a second request while one is
        // still in flight.
        if (loadStatus == LoadAction.Start) {
            return
        }
        viewModel.search(isRefresh)
    }

    /**
     * Rank is one-based, so adapter position 0 is reported as rank 1; a null reqId or keyword is
     * sent as an empty string.
     */
    private fun getAnalyticResIdBean(
        searchKey: String?, item: SearchGameInfo, position: Int
    ): ResIdBean {
        return ResIdBean().apply {
            this.setReqId(item.reqId ?: "")
            this.gameId = item.id.toString()
            this.categoryId = item.categoryId
            this.rank = position + 1
            this.keyword = searchKey ?: ""
        }
    }

    private suspend fun loadComplete(
        pageState: PageState, list: List<SearchGameDisplayInfo>?
    ) {
        when (pageState.status) {
            // A new search starts from a cleared list with the recommend header hidden, so results
            // from an earlier keyword never mix with the new ones.
            LoadAction.Start -> {
                binding.loading.showLoading()
                binding.loading.setVisible()
                updateRecommendViewVisible(false)
                mResultAdapter.setList(null)
            }
            LoadAction.Loading -> {
                if (list != null) {
                    mResultAdapter.submitData(list, false)
                }
                mResultAdapter.loadMoreModule.loadMoreComplete()
            }
            LoadAction.End -> {
                binding.loading.gone()
                mResultAdapter.loadMoreModule.loadMoreComplete()

                // A null list and an empty list both show the toast, but only a null list returns
                // here, so an empty list is still submitted to the adapter.
                if (list.isNullOrEmpty()) {
                    CustomToast.show(requireContext(), R.string.not_found_game)
                }
                list ?: return

                mResultAdapter.submitData(list, true)
            }
            LoadAction.Error -> {
                // With no data, the whole view shows an error state, and the network check picks
                // either the plain error or the network error. With data, the rows are kept and
                // only the load-more footer fails, so the user can retry paging.
                if (list == null) {
                    // 没有数据时展示错误或网络异常状态
                    updateRecommendViewVisible(false)
                    binding.loading.setVisible()
                    if (NetworkMonitor.isNetworkAvailable()) {
                        binding.loading.showError()
                    } else {
                        toast(R.string.net_unavailable)
                        binding.loading.showNetError()
                    }
                } else {
                    mResultAdapter.submitData(list, false)
                    mResultAdapter.loadMoreModule.loadMoreFail()
                }
            }
            LoadAction.Empty -> {
                binding.loading.gone()
                // A null list shows the empty state only if the adapter holds nothing, so a later
                // page that runs out keeps the results already shown. loadMoreEnd in every branch
                // stops further paging.
                if (list == null) {
                    if (mResultAdapter.data.isEmpty()) {
                        showSearchEmpty()
                    }
                } else if (list.isEmpty()) {
                    showSearchEmpty()
                } else {
                    mResultAdapter.submitData(list, true)
                }
                mResultAdapter.loadMoreModule.loadMoreEnd()
            }
            else -> {
            }
        }
    }

    private suspend fun loadCompleteRecommend(
        pageState: PageState,
        list: List<SearchGameDisplayInfo>?,
    ) {
        // The recommendation list replaces the results and shows the recommend header; paging then
        // ends, since recommendations arrive as one batch.
        list ?: return
        mResultAdapter.submitData(list, true)
        updateRecommendViewVisible()
        binding.loading.gone()
        mResultAdapter.loadMoreModule.loadMoreEnd()
    }

    private fun loadNextPageData() {
        checkIfDoSearch(false)
    }

    fun refreshData() {
        checkIfDoSearch(true)
    }

    /**
     * Each row shown sends an itemShow event carrying the package name plus the parameters built
     * from the row's ResIdBean.
     */
    private fun setOnItemShowListener() {
        mResultAdapter.setItemShowListener { gameInfo, position ->
            val searchKey = viewModel.keyWord ?: ""
            val analyticBean = getAnalyticResIdBean(searchKey, gameInfo.gameInfo, position)
            val map = hashMapOf<String, Any?>("packageName" to gameInfo.gameInfo.packageName)
            map.putAll(AnalyticsParamBuilder.instance.buildParams(analyticBean, false))
            val eventBuilder = AnalyticsTracker.newEvent(EventNames.itemShow)
            eventBuilder.putParams(map)
            eventBuilder.send()
        }
    }

    /**
     * The observers are tied to viewLifecycleOwner, so they are removed when the view is
     * destroyed. launchWhenCreated is needed because the handlers are suspend functions.
     */
    fun initData(viewLifecycleOwner: LifecycleOwner) {
        viewModel.searchData.observe(viewLifecycleOwner) { pair ->
            if (viewModel.pageType.value == 3) {
                val pageState = pair.first
                val list = pair.second
                viewLifecycleOwner.lifecycleScope.launchWhenCreated {
                    loadComplete(pageState, list)
                }
            }
        }

        viewModel.recommendData.observe(viewLifecycleOwner) { pair ->
            if (viewModel.pageType.value == 3) {
                val pageState = pair.first
                val list = pair.second
                viewLifecycleOwner.lifecycleScope.launchWhenCreated {
                    loadCompleteRecommend(pageState, list)
                }
            }
        }
    }

    /**
     * initView runs first, so the adapter, listeners and load-more setup exist before any observed
     * data reaches loadComplete.
     */
    override fun init() {
        initView()
        initData(viewLifecycleOwner)
    }

    override fun hasChildFragment(): Boolean = true

    override fun isStatusBarTextDark(): Boolean = false

    /**
     * Nothing is loaded here; searches begin through refreshData or the load-more listener.
     */
    override fun loadFirstData() {
    }

    fun initView() {
        initResultView()
    }

    private fun initResultView() {
        // Restores the header's visibility from the saved flag when the view is recreated.
        binding.llRecommend.setVisible(mRecommendViewVisible)
        // 列表的点击事件
        mResultAdapter.setOnItemClickListener { adapter, view, position ->
            val item = mResultAdapter.getItem(position)
            val gameInfo = item.gameInfo
            val searchKey = viewModel.keyWord ?: ""
            val resIdBean = getAnalyticResIdBean(searchKey, gameInfo, position)
            GameDetailNavigator.navigateToGameDetail(
                this,
                gameId = gameInfo.id,
                resIdBean = resIdBean,
                packageName = gameInfo.packageName,
                cdnUrl = gameInfo.cdnUrl,
                icon = gameInfo.iconUrl,
                title = gameInfo.displayName
            )
        }

        // “重试”按钮的事件
        binding.loading.setOnClickRetry {
            // Retry does nothing while the keyword is null or empty, because there is nothing to
            // search for.
            val searchKey = viewModel.keyWord
            if (!searchKey.isNullOrEmpty()) {
                refreshData()
            }
        }

        binding.loading.setNetErrorClickRetry {
            // While still offline, this only repeats the toast and leaves the network error view
            // in place.
            if (!NetworkMonitor.isNetworkAvailable()) {
                toast(R.string.net_unavailable)
            } else {
                refreshData()
            }
        }

        binding.resultListview.layoutManager = LinearLayoutManager(
            requireContext()
        )

        binding.resultListview.adapter = this.mResultAdapter
        // With auto load-more on, reaching the list's end calls the listener below, which requests
        // the next page through checkIfDoSearch.
        mResultAdapter.loadMoreModule.isAutoLoadMore = true

        binding.loading.gone()

        mResultAdapter.loadMoreModule.setOnLoadMoreListener {
            loadNextPageData()
        }
        mResultAdapter.loadMoreModule.isEnableLoadMore = true

        setOnItemShowListener()
    }

    override fun onDestroyView() {
        // The adapter is a lazy field that outlives the view, so it is detached first to stop it
        // holding on to the destroyed RecyclerView.
        binding.resultListview.adapter = null
        super.onDestroyView()
    }

    /**
     * Besides showing the empty state, this asks for recommendations; they arrive through the
     * recommendData observer and loadCompleteRecommend.
     */
    private fun showSearchEmpty() {
        CustomToast.show(requireContext(), R.string.not_found_game)
        binding.loading.showEmpty(requireContext().getString(R.string.not_found_game))
        binding.loading.setVisible()
        Timber.d("showSearchEmpty")
        viewModel.requestRecommend()
    }

    /**
     * With no argument it shows the header; the flag is updated along with the view so that a
     * rebuilt view can restore it.
     */
    private fun updateRecommendViewVisible(visible: Boolean = true) {
        binding.llRecommend.setVisible(visible)
        mRecommendViewVisible = visible
    }
}
