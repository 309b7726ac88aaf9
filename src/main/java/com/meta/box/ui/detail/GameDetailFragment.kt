/*
 * Shows the detail page for one game and keeps its header, screenshots, rating, related games and
 * download buttons current. onCreate reads the navigation arguments into args and sends the entry
 * analytics. init then sets up the views, filling the header from args as a preview, and
 * subscribes to the view model's LiveData so updateView redraws when detail data arrives. The
 * overridden hooks give the base fragment the buttons, the current game, update checks and
 * download callbacks. Download events arrive through one listener, which is registered for this
 * game's id and passed to the base dispatch methods.
 */
package com.meta.box.ui.detail

import android.os.Bundle
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.zalvovan.ant.R
import com.meta.box.data.base.DataResult
import com.meta.box.data.model.game.GameImageInfo
import com.meta.box.data.model.game.MetaAppInfoEntity
import com.meta.box.data.model.recommend.RelatedRecommendGameApiResult
import com.meta.box.databinding.FragmentGameDetailBinding
import com.meta.box.function.analytics.resid.ResIdBean
import com.meta.box.ui.detail.base.BaseGameDetailFragment
import com.meta.box.ui.feedback.FeedbackFragmentArgs
import com.meta.box.ui.view.DownloadProgressButton
import com.meta.box.util.property.LifecycleViewBindingProperty
import app.analytics2.AnalyticsReporter
import app.analytics2.EventNames
import app.analytics3.AnalyticsParamBuilder
import app.interactor.AdManager
import app.navigation.GameDetailNavigator
import app.pandora.AnalyticsTracker
import me.drakeet.support.toast.ToastCompat
import app.util.setLayoutHeight
import com.meta.box.util.extension.setOnThrottledClickListener
import app.util.setOnThrottledItemClickListener
import java.io.File
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.getViewModel
import timber.log.Timber

class GameDetailFragment :
    BaseGameDetailFragment() {

    /**
     * scrollViewYPosition keeps the last scroll offset so initScrollRelatedView can restore it
     * when the view is rebuilt. titleAlpha is the title fade, from 0 to 1.
     */
    private var scrollViewYPosition = 0; private var titleAlpha = 0f
    /**
     * Assigned only in initArgs and only when arguments exist. Most methods here read it, so they
     * need onCreate to have set it first.
     */
    lateinit var args: GameDetailFragmentArgs

    private val viewModel by lazy {
        getViewModel<GameDetailViewModel>()
    }

    override val binding: FragmentGameDetailBinding by LifecycleViewBindingProperty {
        FragmentGameDetailBinding.inflate(viewBindingLayoutInflater())
    }
    /**
     * These adapters belong to the fragment, not the view, so onDestroyView detaches them from the
     * RecyclerViews.
     */
    private val coverAdapter: GameDetailCoverAdapter by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { GameDetailCoverAdapter() }
    private val recommendAdapter: GameDetailRecommendAdapter by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { GameDetailRecommendAdapter() }


    override fun getFragmentName(): String = "游戏详情"

    override fun getBtnContain(): ConstraintLayout {
        return binding.bottomBtnContainer
    }

    override fun getBtnDownload(): DownloadProgressButton {
        return binding.dpnGameDetailStartGame
    }

    override fun getBtnUpdate(): DownloadProgressButton {
        return binding.dpnGameDetailUpdateGame
    }

    /**
     * Until the view model has detail data, each call builds a new entity that holds only the id,
     * package, icon and name from args. Any change made to that object is therefore lost.
     */
    override fun getCurrentGameInfo(): MetaAppInfoEntity {
        return viewModel.gameDataLiveData.value ?: (
                MetaAppInfoEntity()
                    .apply {
                        id = args.gId
                        packageName = args.packageName
                        iconUrl = args.iconUrl
                        displayName = args.displayName
                    }
                )
    }

    override suspend fun needUpdate(): Boolean {
        return viewModel.needUpdate(requireContext(), currentGameInfo)
    }

    override fun getGameDetailEnteredTimes(packageName: String): Long {
        return viewModel.getGameDetailEnteredTimes(packageName)
    }

    override fun getGameDetailInfo(cdnUrl: String, gId: Long, online: Int, cpid: Int, gpfid: Int) {
        viewModel.getGameDetailInfo(cdnUrl, gId, online, cpid, gpfid)
    }

    override fun loadFirstData() {
        // The first load passes fixed online, cpid and gpfid values, while the override above
        // forwards the caller's values.
        viewModel.getGameDetailInfo(args.cdnUrl, args.gId, 1, 200, 200)
        viewModel.getRating(args.gId)

    }

    override fun getResid(): ResIdBean {
        return args.resIdBean
    }

    override fun getVerseDownloadCallback(): AdManager.DownloadListener {
        return downloadGameCallback
    }

    /**
     * The same listener object is returned to the base class and registered in initData for this
     * game's id.
     */
    private val downloadGameCallback = object : AdManager.DownloadListener {
        override fun onFailed(infoEntity: MetaAppInfoEntity, groupId: Long, errorCode: Int) {
            Timber.w("onFailed %s %s %s", errorCode, groupId, infoEntity.displayName)
            dispatchDownloadFailed(groupId, errorCode)
        }

        override fun onIntercept(infoEntity: MetaAppInfoEntity, groupId: Int) {
            Timber.d("onIntercept %s", infoEntity.displayName)
            dispatchDownloadIntercept(groupId)
        }

        override fun onProgress(infoEntity: MetaAppInfoEntity, progress: Float, groupId: Int) {
            Timber.d("onProgress %s %s", infoEntity.displayName, progress)
            dispatchDownloadProgress(infoEntity, groupId, progress)
        }

        override fun onSucceed(infoEntity: MetaAppInfoEntity, apkFile: File, groupId: Int) {
            Timber.d("onSucceed %s", infoEntity.displayName)
            // Only the success callback is dropped once the fragment is detached; failure,
            // intercept and progress are still dispatched.
            if (!isAdded) return
            dispatchDownloadSucceed(groupId, infoEntity, apkFile)
        }
    }


    override fun init() {
        initView()
        initData()
    }

    private fun initAdapter() {
        // Before the real images are known, the height is sized for horizontal covers and three
        // empty items fill the list.
        updateCoverRvHeight(true)
        binding.rvGameDetailGameCover.adapter = coverAdapter
        coverAdapter.setList(
            listOf(
                GameImageInfo(),
                GameImageInfo(),
                GameImageInfo()
            )
        )
        // Only items with a non-empty URL go to the preview dialog, and the dialog opens only if
        // at least one URL remains.
        coverAdapter.setOnThrottledItemClickListener { _, _, position ->
            val images = coverAdapter.data.filter { !it.url.isNullOrEmpty() }
            val imgUrls = images.map { it.url!! }.toTypedArray()
            if (imgUrls.isNotEmpty())
                ImgPreDialogFragment.show(
                    requireActivity(),
                    imgUrls,
                    position
                )
        }
        recommendAdapter.setOnThrottledItemClickListener { _, _, position ->
            val item = recommendAdapter.getItem(position)
            // A tapped related game opens another detail page with a fresh ResIdBean instead of
            // this page's one.
            GameDetailNavigator.navigateToGameDetail(
                this,
                item.id,
                ResIdBean(),
                item.packageName,
                item.cdnUrl,
                item.iconUrl,
                item.displayName
            )
        }
        binding.rvGameDetailRelatedRecommend.adapter = recommendAdapter
    }

    private fun initArgs() {
        arguments?.let {
            args = GameDetailFragmentArgs.fromBundle(it)
            // This runs from onCreate, so entry analytics go out once per fragment instance, not
            // each time the view is rebuilt.
            sendEnterGameDetailAnalytic()
        }
    }


    private fun initData() {
        viewModel.gameDataLiveData.observe(viewLifecycleOwner) {
            updateView(it)
        }
        // This runs in the view lifecycle scope, so it is cancelled when the view is destroyed.
        // When the request has ended but the data is not complete for the computed button state,
        // it shows a toast and the error UI and keeps the bottom buttons visible.
        viewModel.gameDataErrorLiveData.observe(viewLifecycleOwner) { isDataRequestEnd ->
            viewLifecycleOwner.lifecycleScope.launch {
                val game = currentGameInfo
                if (isDataRequestEnd) {
                    val btnState = getGameLaunch(game).installPackage(
                        requireContext(),
                        game.packageName,
                        game.installEnvStatus ?: ""
                    )
                    if (!game.dataCompleteToShow(btnState)) {
                        val context = requireContext()
                        val message = getString(R.string.fetch_game_detail_failed)
                        if (message.isNotEmpty()) {
                            ToastCompat.makeText(context, message, Toast.LENGTH_SHORT).baseToast.show()
                        }
                        showCdnErrorUI()
                        binding.bottomBtnContainer.isVisible = true
                    }
                }
            }
        }

        viewModel.relatedRecommendGameLiveData.observe(viewLifecycleOwner) {
            updateRecommend(it)
        }
        viewModel.ratingLiveData.observe(viewLifecycleOwner) {
            // The rating is halved for the star view while the text shows the full value. For
            // example, 8.6 gives 4.3 stars and the label "8.6".
            binding.vGameDetailRatting.rating = it.rating / 2
            binding.tvGameDetailGameRattingCount.text = String.format("%.1f", it.rating)
        }

        // Download updates are matched by args.gId and stop with the view lifecycle.
        downloadInteractor.observeDownloads(
            viewLifecycleOwner,
            AdManager.IdOrPkgDownloadCallback(args.gId, null, downloadGameCallback)
        )
    }

    private fun updateRecommend(result: DataResult<RelatedRecommendGameApiResult>) {
        // The section shows only on success with at least one item. The list is still passed to
        // the adapter when the section is hidden.
        binding.llGameDetailRecommend.isVisible =
            result.isSuccess && !result.data?.items.isNullOrEmpty()
        recommendAdapter.setList(result.data?.items)
    }

    private fun initPreloadView() {
        // Before the detail data arrives, the header is filled from args. The current drawable is
        // the placeholder, so the icon area does not go blank while the image loads.
        Glide.with(this).load(args.iconUrl)
            .placeholder(binding.ivGameDetailGameIcon.drawable)
            .transform(RoundedCorners(32))
            .into(binding.ivGameDetailGameIcon)

        binding.tvGameDetailGameName.text = args.displayName
        binding.tlGameDetailTitleBar.titleView.text = args.displayName

        // Stays visible until updateView finds a non-empty description.
        binding.llGameDetailDescPlaceholder.isVisible = true
        updateDownloadBtn(currentGameInfo)
        binding.dpnGameDetailStartGame.setOnThrottledClickListener {
            clickStartGame()
        }
        binding.dpnGameDetailUpdateGame.setOnThrottledClickListener {
            clickUpdateGame()
        }

    }

    private fun initScrollRelatedView() {
        // 65dp in pixels: scroll distance at which the title is fully shown
        val displayMetrics = requireContext().resources.displayMetrics
        // Converts 65dp to pixels and rounds to the nearest pixel. At density 3.0 this is 195.5,
        // which becomes 195.
        val triggerPosition = (displayMetrics.density * 65f + 0.5f).toInt()
        binding.nsvGameDetailWhole.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { _, _, scrollY, _, _ ->
            scrollViewYPosition = scrollY
            // The fade is linear between 0 and the trigger. For example, scrollY 97 with a trigger
            // of 195 gives an alpha of about 0.5.
            titleAlpha = when {
                scrollY >= triggerPosition -> 1f
                scrollY <= 0 -> 0f
                else -> scrollY / triggerPosition.toFloat()
            }
            binding.tlGameDetailTitleBar.titleView.alpha = titleAlpha
        })

        // When the view is recreated, the scroll position saved in the field is put back.
        binding.nsvGameDetailWhole.scrollY = scrollViewYPosition
    }

    private fun initView() {
        // status bar height, falling back to 24dp
        val context = requireContext()
        // The fallback is 24dp in pixels. At density 2.75 this is 66.5, which becomes 66.
        val defaultHeight = (context.resources.displayMetrics.density * 24f + 0.5f).toInt()
        // getIdentifier returns 0 when the system dimension is missing, and any exception in the
        // lookup also falls back to the default height.
        val statusBarHeight = runCatching {
            val resources = context.resources
            val identifier = resources.getIdentifier("status_bar_height", "dimen", "android")
            if (identifier > 0) resources.getDimensionPixelSize(identifier) else defaultHeight
        }.getOrDefault(defaultHeight)

        binding.spaceGameDetailPlaceholder.setLayoutHeight(statusBarHeight)
        binding.tlGameDetailTitleBar.titleView.alpha = titleAlpha

        binding.tlGameDetailTitleBar.setOnBackClickedListener {
            AnalyticsTracker.newEvent(EventNames.gameDetailBackClick).send()
            navigateUp()
        }

        binding.rvGameDetailGameCover.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    AnalyticsTracker.newEvent(EventNames.gameDetailDemoSlide).send()
                }
            }
        })

        binding.tvFeedbackGameQuestion.setOnThrottledClickListener {
            // Uses the loaded game when there is one, otherwise the id and name from args, so
            // feedback works before the data arrives.
            val game = viewModel.gameDataLiveData.value

            val gameId = game?.id ?: args.gId
            val gameName = game?.displayName ?: args.displayName
            findNavController().navigate(
                R.id.feedback,
                FeedbackFragmentArgs(
                    gameId = gameId.toString(),
                    gameName = gameName
                ).toBundle()
            )
        }

        binding.tvRelevant.setOnThrottledClickListener {
            // Does nothing until detail data is loaded. A null manufacturer is replaced by a fixed
            // fallback text.
            val game = viewModel.gameDataLiveData.value ?: return@setOnThrottledClickListener
            val bundle = RelevantInfoFragmentArgs(
                version = game.appVersionName,
                developer = game.manufacturer ?: "来自互联网",
                gameid = game.id
            ).toBundle()
            findNavController().navigate(
                R.id.relevantInfoFragment,
                bundle,
                null
            )
        }


        // Order matters: initPreloadView calls updateDownloadBtn, so it runs after the list and
        // scroll setup, once args have filled the header.
        initAdapter()
        initScrollRelatedView()
        initPreloadView()
    }

    private fun sendEnterGameDetailAnalytic() {
        val packageName = args.packageName
        val gPkgName = args.packageName
        val enteredTimes = getGameDetailEnteredTimes(args.packageName)
        var gameId = 0L
        // gameid is reported as 0 unless the page was opened from a search ad.
        if (isFromSearchAd) gameId = args.gId
        AnalyticsReporter.INSTANCE.reportEvent(
            EventNames.appDetail,
            hashMapOf<String, Any?>().apply {
                this["gPkgName"] = packageName
                this["packageName"] = gPkgName
                this["enteredTimes"] = enteredTimes
                this["gameid"] = gameId
            }.also {
                // Params from the builder are merged last, so they overwrite any key with the same
                // name.
                it.putAll(AnalyticsParamBuilder.instance.buildParams(resid, false))
            },
            args.packageName,
            resid, null, false
        )
    }

    private fun updateCoverList(game: MetaAppInfoEntity) {
        val coverList = game.images
        binding.rvGameDetailGameCover.isVisible = !coverList.isNullOrEmpty()
        if (coverList.isNullOrEmpty()) return
        // The list height is chosen from the orientation of the first image only.
        updateCoverRvHeight(coverList.first().isHor)
        coverAdapter.setList(coverList)
    }

    private fun updateCoverRvHeight(isHor: Boolean) {
        val widthPixels = requireContext().resources.displayMetrics.widthPixels
        // The base height is two thirds of the screen width, and horizontal covers use 0.6 of
        // that. For example, a width of 1080 gives 720, or 432 for horizontal covers.
        val params = (widthPixels * 0.6666667f).toInt()
        val height = if (isHor) (params * 0.6f).toInt() else (params)
        binding.rvGameDetailGameCover.setLayoutHeight(height)
    }

    private fun updateSize(game: MetaAppInfoEntity) {
        // Converts bytes to megabytes with one decimal. For example, 52428800 shows as "50.0M".
        binding.tvGameDetailInfo.text = (String.format("%.1fM", game.fileSize / 1024f / 1024f))
    }

    private fun updateView(game: MetaAppInfoEntity) {
        Glide.with(this).load(game.iconUrl)
            .placeholder(binding.ivGameDetailGameIcon.drawable)
            .transform(RoundedCorners(32))
            .into(binding.ivGameDetailGameIcon)
        binding.tvGameDetailGameName.text = game.displayName
        binding.tlGameDetailTitleBar.titleView.text = game.displayName
        binding.llGameDetailDescPlaceholder.isVisible = game.description.isNullOrEmpty()
        updateDownloadBtn(game)
        updateUpdateBtn(game)
        binding.ftvGameDetailDesc.text = game.description
        updateCoverList(game)
        updateSize(game)
        // Runs after the buttons and views are refreshed, with the same game object the LiveData
        // emitted.
        preDownloadGameIfNeed(game)
        autoDownloadMgsGameIfNeed(game)

    }

    override fun onDestroyView() {
        // The adapters outlive the view, so clearing them here stops the old RecyclerViews from
        // staying referenced. The update flags are reset and the package listener is unregistered
        // before the base cleanup runs.
        binding.rvGameDetailRelatedRecommend.adapter = null
        binding.rvGameDetailGameCover.adapter = null
        isUpdateGame = false
        isInstallingUpdate = false
        packageChangedInteractor.unregister()
        super.onDestroyView()
    }

    override fun updateMyGameInfoWhenLaunchGame(infoEntity: MetaAppInfoEntity) {
        super.updateMyGameInfoWhenLaunchGame(infoEntity)
        // The base class handles the launch first, then the view model stores the same entity.
        viewModel.updateMyGameInfoWhenLaunchGame(infoEntity)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // args are read here, before any view is created, so init and loadFirstData can rely on
        // them.
        initArgs()
    }

}
