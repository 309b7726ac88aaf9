package com.meta.box.ui.detail.card

import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import app.interactor.AdManager
import app.ui.detail.card.guide.CardGameDetailGuideHelper
import app.ui.detail.card.guide.DismissDelayLambda
import app.ui.detail.card.guide.GuideAnimationStarter
import app.ui.detail.card.guide.GuideClickHandler
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.meta.box.data.model.game.MetaAppInfoEntity
import com.meta.box.databinding.FragmentCardGameDetailBinding
import com.meta.box.databinding.ViewCardGameDetailGuideBinding
import com.meta.box.function.analytics.resid.ResIdBean
import com.meta.box.function.pandora.PandoraToggle
import com.meta.box.ui.detail.GameDetailCoverAdapter
import com.meta.box.ui.detail.base.BaseGameDetailFragment
import com.meta.box.ui.detail.inout.GameDetailInOutFragmentArgs
import com.meta.box.ui.view.DownloadProgressButton
import com.meta.box.util.extension.setOnThrottledClickListener
import com.meta.box.util.property.LifecycleViewBindingProperty
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.io.File

/**
 * The card game detail page: the game on a card with its pictures and the start button; the first few times it
 * opens, a swipe hint shows over it until it is tapped or its count-down ends.
 */
class CardGameDetailFragment : BaseGameDetailFragment() {
    override val binding: FragmentCardGameDetailBinding by LifecycleViewBindingProperty {
        FragmentCardGameDetailBinding.inflate(viewBindingLayoutInflater())
    }
    private val viewModel: CardGameDetailViewModel by viewModel()
    private val arg by lazy { GameDetailInOutFragmentArgs.fromBundle(requireArguments()).gameDetailArg }
    private val coverAdapter = GameDetailCoverAdapter()
    private var guideHelper: CardGameDetailGuideHelper? = null

    private val downloadCallback = object : AdManager.DownloadListener {
        override fun onIntercept(infoEntity: MetaAppInfoEntity, groupId: Int) = dispatchDownloadIntercept(groupId)
        override fun onProgress(infoEntity: MetaAppInfoEntity, progress: Float, groupId: Int) =
            dispatchDownloadProgress(infoEntity, groupId, progress)
        override fun onSucceed(infoEntity: MetaAppInfoEntity, apkFile: File, groupId: Int) =
            dispatchDownloadSucceed(groupId, infoEntity, apkFile)
        override fun onFailed(infoEntity: MetaAppInfoEntity, errorCode: Long, groupId: Int) =
            dispatchDownloadFailed(errorCode, groupId)
    }

    override fun getFragmentName(): String = "游戏详情_卡片"

    override fun getBtnContain(): ConstraintLayout = binding.bottomBtnContainer

    override fun getBtnDownload(): DownloadProgressButton = binding.dpnGameDetailStartGame

    override fun getBtnUpdate(): DownloadProgressButton = binding.dpnGameDetailUpdateGame

    override fun getCurrentGameInfo(): MetaAppInfoEntity = viewModel.gameDataLiveData.value ?: MetaAppInfoEntity().apply {
        id = arg.id
        packageName = arg.packageName.orEmpty()
        iconUrl = arg.iconUrl
        displayName = arg.displayName
    }

    override suspend fun needUpdate(): Boolean = viewModel.needUpdate(requireContext(), currentGameInfo)

    override fun getGameDetailEnteredTimes(packageName: String): Long = viewModel.getGameDetailEnteredTimes(packageName)

    override fun getGameDetailInfo(cdnUrl: String, gId: Long, online: Int, cpid: Int, gpfid: Int) =
        viewModel.getGameDetailInfo(cdnUrl, gId, online, cpid, gpfid)

    override fun getResid(): ResIdBean = arg.resid

    override fun getVerseDownloadCallback(): AdManager.DownloadListener = downloadCallback

    override fun updateMyGameInfoWhenLaunchGame(infoEntity: MetaAppInfoEntity) {
        viewModel.updateMyGameInfoWhenLaunchGame(infoEntity)
    }

    override fun init() {
        binding.tlGameDetailTitleBar.setOnBackClickedListener { navigateUp() }
        binding.rvGameDetailGameCover.adapter = coverAdapter
        binding.dpnGameDetailStartGame.setOnThrottledClickListener { clickStartGame() }
        binding.dpnGameDetailUpdateGame.setOnThrottledClickListener { clickUpdateGame() }
        showGame(currentGameInfo)
        viewModel.gameDataLiveData.observe(viewLifecycleOwner) { showGame(it) }
        downloadInteractor.observeDownloads(viewLifecycleOwner, AdManager.IdOrPkgDownloadCallback(arg.id, arg.packageName, downloadCallback))
        showGuideIfNeeded()
    }

    private fun showGuideIfNeeded() {
        val helper = CardGameDetailGuideHelper(viewLifecycleOwner, binding) { currentGameInfo }
        guideHelper = helper
        val opened = getGameDetailEnteredTimes(GUIDE_KEY)
        if (opened >= PandoraToggle.INSTANCE.guideShowingOnGameDetailOpenTimes) return
        val guide = ViewCardGameDetailGuideBinding.inflate(LayoutInflater.from(requireContext()), binding.flCardGameDetailGuide, true)
        helper.guideBinding = guide
        guide.root.setOnThrottledClickListener(500, GuideClickHandler(helper)::invoke)
        guide.root.post(GuideAnimationStarter(guide.root, helper))
        DismissDelayLambda(viewLifecycleOwner.lifecycleScope, helper, GUIDE_SECONDS)()
    }

    private fun showGame(game: MetaAppInfoEntity) {
        binding.tvGameDetailGameName.text = game.displayName
        binding.tlGameDetailTitleBar.titleView.text = game.displayName
        binding.tvGameDetailDesc.text = game.description
        Glide.with(this).load(game.iconUrl).transform(RoundedCorners(32)).into(binding.ivGameDetailGameIcon)
        coverAdapter.setList(game.images.orEmpty())
        updateDownloadBtn(game)
        updateUpdateBtn(game)
    }

    override fun loadFirstData() {
        viewModel.getGameDetailInfo(arg.cdnUrl, arg.id, 1, 200, 200)
    }

    override fun onDestroyView() {
        guideHelper?.dismiss()
        guideHelper = null
        binding.rvGameDetailGameCover.adapter = null
        super.onDestroyView()
    }

    companion object {
        private const val GUIDE_KEY = "card_game_detail_guide"
        private const val GUIDE_SECONDS = 5
    }
}
