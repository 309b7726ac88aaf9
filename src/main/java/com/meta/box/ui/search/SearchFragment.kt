/*
 * Runs the search screen and swaps its child area between a history page, a related-word page and
 * a result page. The search view's callbacks and the back handler only write a page number (1
 * history, 2 related, 3 result) into the view model. An observer on that page type then runs the
 * matching fragment transaction, so every page change goes through the view model. The keyword
 * also lives in the view model and is written before a result search starts. init must register
 * the back handler and run initView, which attaches callbacks and observers to the view lifecycle.
 */
package com.meta.box.ui.search

import android.os.Bundle
import android.text.TextUtils
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.zalvovan.ant.R
import com.meta.box.data.model.search.SearchAdInfo
import com.meta.box.databinding.FragmentSearchBinding
import com.meta.box.function.analytics.resid.ResIdBean
import com.meta.box.ui.base.BaseFragment
import com.meta.box.util.property.LifecycleViewBindingProperty
import app.pandora.AnalyticsTracker
import app.analytics2.EventNames
import app.navigation.GameDetailNavigator.INSTANCE as GameDetailNavigator
import app.navigation.navigateToGameDetail
import com.meta.box.util.extension.hideKeyboard
import com.meta.box.util.extension.showKeyboard
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

class SearchFragment : BaseFragment() {
    private val viewModel by viewModel<SearchViewModel>()
    override val binding: FragmentSearchBinding by LifecycleViewBindingProperty {
        FragmentSearchBinding.inflate(viewBindingLayoutInflater())
    }
    private val args by navArgs<SearchFragmentArgs>()
    /**
     * Time of the last accepted query-callback call, in ms. Its starting value of 0 lets the first
     * press through.
     */
    private var lastPressTime: Long = 0L

    override fun getFragmentName(): String = "搜索"

    // A press is accepted if the clock went backwards or more than MIN_CLICK_TIME ms have passed
    private fun checkIfCanPress(): Boolean {
        val currentTime = System.currentTimeMillis()
        // Example: with the last press at 10000 and now at 10500 the gap is 500, which is not
        // above 1000, so the press is rejected. At 11001 the gap is 1001 and the press passes.
        val canPress = currentTime - lastPressTime < 0 || currentTime - lastPressTime > MIN_CLICK_TIME
        return canPress
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AnalyticsTracker.newEvent(EventNames.eventSearchPageshow).send()
    }

    private fun interceptBackPressed() {
        // The callback is enabled from the start, so it takes every system back press while this
        // fragment is alive. On the history page (1) it leaves the screen; on any other page it
        // returns to history.
        val callback: OnBackPressedCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (viewModel.pageType.value == 1) {
                    findNavController().popBackStack()
                    AnalyticsTracker.newEvent(EventNames.searchBackClick).send()
                } else {
                    viewModel.setCurrentPage(1)
                }
            }
        }
        // Passing this fragment as owner ties the callback to its lifecycle, so the callback goes
        // away when the fragment is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, callback)
    }

    private fun getAnalyticResIdBean(gameInfo: SearchAdInfo): ResIdBean {
        val resIdBean = ResIdBean()
        resIdBean.gameId = gameInfo.gameId.toString()
        // This fixed category id is sent with every game-detail navigation from this screen.
        resIdBean.categoryID = 3404
        return resIdBean
    }

    private fun willGoRelatePage() {
        // The guard keeps repeated related-word updates from calling setCurrentPage again while
        // the related page is already current.
        if (viewModel.pageType.value == 2) return
        viewModel.setCurrentPage(2)
    }

    private fun initView() {
        val shadeTips = args.gameInfo.shadeTips
        if (!shadeTips.isNullOrEmpty()) {
            binding.searchView.editQueryView?.hint = shadeTips
        }
        // The search view gets five callbacks in order: query with a search flag, back arrow, one
        // that returns to history, text change, and input start.
        binding.searchView.setCallBack(fun(query: String, search: Boolean) {
            if (!search) {
                AnalyticsTracker.newEvent(EventNames.searchStartClick).send()
            }
            // Only calls with search true are throttled. A false call is never dropped, but it
            // still updates lastPressTime and so can block a search that follows within a second.
            if (search && !checkIfCanPress()) return
            lastPressTime = System.currentTimeMillis()
            viewModel.keyWord = query
            // With an empty query and no shade tip, the code only shows a toast and stays on the
            // current page.
            if (TextUtils.isEmpty(viewModel.keyWord)) {
                if (shadeTips.isNullOrEmpty()) {
                    val context = requireContext()
                    Toast.makeText(context, R.string.must_input_keyword, Toast.LENGTH_SHORT).show()
                } else {
                    // An empty query falls back to the shade tip and opens that game's detail page
                    val event = AnalyticsTracker.newEvent(EventNames.eventSearchClickDefault)
                    event.putParam("gameid", args.gameInfo.gameId)
                    event.send()
                    viewModel.keyWord = shadeTips
                    goGameDetailFragment(args.gameInfo)
                }
            } else {
                // A non-empty query is saved through addWord and the keyboard is hidden. The
                // result page is then requested, and the pageType observer shows the result
                // fragment.
                viewModel.addWord(viewModel.keyWord)
                binding.searchView.hideKeyboard()
                willGoResultPage()
            }
        }, fun() {
            findNavController().popBackStack()
            AnalyticsTracker.newEvent(EventNames.searchBackClick).send()
        }, {
            viewModel.setCurrentPage(1)
        }, fun(it: String) {
            if (TextUtils.isEmpty(it)) {
                viewModel.cleanRelateWord()
                viewModel.setCurrentPage(1)
                return
            }
            viewModel.getRelatedWord(it)
        }, {
            // This marks typing as in progress. The relateWord observer ignores updates until it
            // is true, and goResultPage resets it.
            viewModel.isInInput = true
        })

        viewLifecycleOwner.lifecycleScope.launch {
            // Show the keyboard after a short delay unless the result page is already shown
            if (viewModel.pageType.value != 3) {
                delay(100)
                binding.searchView.editQueryView?.showKeyboard()
            }
        }
        viewModel.relateWord.observe(viewLifecycleOwner) {
            if (!viewModel.isInInput) return@observe
            // Both relatedWord and the emitted value must be non-empty, so an empty result never
            // opens the related page.
            if (viewModel.relatedWord.isNullOrEmpty() || it.isNullOrEmpty()) return@observe
            willGoRelatePage()
        }
        // This observer drives all page switches. An unknown value is logged and treated as
        // history.
        viewModel.pageType.observe(viewLifecycleOwner) { type ->
            when (type) {
                1 -> {
                    goHistoryPage()
                }
                2 -> {
                    goRelatePageImpl()
                }
                3 -> {
                    goResultPage()
                }
                else -> {
                    Timber.i("tree error pageType: $type")
                    goHistoryPage()
                }
            }
        }
    }

    private fun willGoResultPage() {
        viewModel.setCurrentPage(3)
        viewModel.search(true)
    }

    private fun goRelatePageImpl() {
        // The tagged relate fragment is reused if it exists; otherwise a new one replaces the
        // container's content. commitAllowingStateLoss lets the switch happen even after state is
        // saved, but the change may then be lost on restore.
        val transaction = childFragmentManager.beginTransaction()
        var fragment = childFragmentManager.findFragmentByTag(TAG_SEARCH_RELATE)
        fragment?.run {
            transaction.show(this)
        }
        if (null == fragment) {
            fragment = SearchRelateFragment()
            transaction.replace(R.id.fragment_container, fragment, TAG_SEARCH_RELATE)
        }
        transaction.commitAllowingStateLoss()
    }

    fun goHistoryPage() {
        // Entering history always clears the text and the keyword, so going back or resetting
        // starts from a blank query.
        binding.searchView.clearText()
        viewModel.keyWord = ""
        goHistoryPageImpl()
    }

    private fun goHistoryPageImpl() {
        val transaction = childFragmentManager.beginTransaction()
        var fragment = childFragmentManager.findFragmentByTag(TAG_SEARCH_HISTORY)
        val fragmentSearchRelate = childFragmentManager.findFragmentByTag(TAG_SEARCH_RELATE)
        if (null != fragmentSearchRelate) {
            // The relate fragment is removed rather than hidden, so it is rebuilt each time. The
            // result fragment is only hidden, which keeps it for reuse.
            transaction.remove(fragmentSearchRelate)
        }
        val fragmentResult = childFragmentManager.findFragmentByTag(TAG_SEARCH_RESULT)
        fragmentResult?.let {
            transaction.hide(it)
        }
        fragment?.apply {
            transaction.show(this)
        } ?: run {
            fragment = SearchHistoryFragment()
            // replace also removes every other fragment in the container, hidden ones included, so
            // a freshly created history page discards a hidden result page.
            transaction.replace(R.id.fragment_container, fragment!!, TAG_SEARCH_HISTORY)
        }
        transaction.commitAllowingStateLoss()
    }

    fun goResultPage() {
        // Leaving input mode and clearing related words stops a late relateWord update from
        // pulling the screen back to page 2.
        viewModel.cleanRelateWord()
        viewModel.isInInput = false
        // The keyword is written back into the search box unless the history page is current.
        if (viewModel.pageType.value != 1) {
            binding.searchView.setText(viewModel.keyWord, true)
        }
        binding.searchView.hideKeyboard()
        goResultPageImpl()
    }

    private fun goResultPageImpl() {
        // This mirrors goHistoryPageImpl with the result and history roles swapped: relate is
        // removed, history is hidden, and result is shown or created.
        val transaction = childFragmentManager.beginTransaction()
        var fragment = childFragmentManager.findFragmentByTag(TAG_SEARCH_RESULT)
        val fragmentSearchRelate = childFragmentManager.findFragmentByTag(TAG_SEARCH_RELATE)
        if (null != fragmentSearchRelate) {
            transaction.remove(fragmentSearchRelate)
        }
        val fragmentSearchHistory = childFragmentManager.findFragmentByTag(TAG_SEARCH_HISTORY)
        fragmentSearchHistory?.apply {
            transaction.hide(fragmentSearchHistory)
        }
        fragment?.apply {
            transaction.show(this)
        } ?: run {
            fragment = SearchResultFragment()
            transaction.replace(R.id.fragment_container, fragment!!, TAG_SEARCH_RESULT)
        }
        transaction.commitAllowingStateLoss()
    }

    fun goGameDetailFragment(gameInfo: SearchAdInfo) {
        val resIdBean = getAnalyticResIdBean(gameInfo)
        // This is also reached from an empty-query submit with a shade tip, where gameInfo is the
        // screen's own navigation argument. The shade tip and the fromSearch flag are passed on.
        GameDetailNavigator.navigateToGameDetail(
            this,
            gameInfo.gameId,
            resIdBean,
            "",
            "",
            "",
            gameInfo.shadeTips,
            fromSearch = true
        )
    }

    override fun onDestroyView() {
        // The search view is cleared before the base class teardown runs.
        binding.searchView.clear()
        super.onDestroyView()
    }

    override fun init() {
        interceptBackPressed()
        initView()
    }

    override fun loadFirstData() {
    }

    override fun isStatusBarTextDark() = false

    companion object {
        const val TAG_SEARCH_RESULT = "result"
        const val TAG_SEARCH_HISTORY = "history"
        const val TAG_SEARCH_RELATE = "relate"
        /**
         * Throttle window, in ms, for submitted searches.
         */
        const val MIN_CLICK_TIME = 1000
    }
}
