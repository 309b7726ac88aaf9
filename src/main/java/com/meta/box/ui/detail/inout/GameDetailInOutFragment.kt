package com.meta.box.ui.detail.inout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import app.interactor.AdManager
import app.ui.detail.cover.LifecycleAttacher
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.meta.box.data.model.game.MetaAppInfoEntity
import com.meta.box.databinding.FragmentGameDetailInOutBinding
import com.meta.box.function.analytics.resid.ResIdBean
import com.meta.box.ui.detail.GameDetailCoverAdapter
import com.meta.box.ui.detail.base.BaseGameDetailFragment
import com.meta.box.ui.view.DownloadProgressButton
import com.meta.box.util.extension.setOnThrottledClickListener
import com.meta.box.util.property.LifecycleViewBindingProperty
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.io.File

/**
 * The in-and-out game detail page: the game's video on top, its pictures and introduction, and the start button.
 */
class GameDetailInOutFragment : BaseGameDetailFragment() {
    override val binding: FragmentGameDetailInOutBinding by LifecycleViewBindingProperty {
        FragmentGameDetailInOutBinding.inflate(viewBindingLayoutInflater())
    }
    private val viewModel: GameDetailInOutViewModule by viewModel()
    private val arg by lazy { GameDetailInOutFragmentArgs.fromBundle(requireArguments()).gameDetailArg }
    private val coverAdapter = GameDetailCoverAdapter()
    private var videoController: GameCoverVideoPlayerController? = null

    private val downloadCallback = object : AdManager.DownloadListener {
        override fun onIntercept(infoEntity: MetaAppInfoEntity, groupId: Int) = dispatchDownloadIntercept(groupId)
        override fun onProgress(infoEntity: MetaAppInfoEntity, progress: Float, groupId: Int) =
            dispatchDownloadProgress(infoEntity, groupId, progress)
        override fun onSucceed(infoEntity: MetaAppInfoEntity, apkFile: File, groupId: Int) =
            dispatchDownloadSucceed(groupId, infoEntity, apkFile)
        override fun onFailed(infoEntity: MetaAppInfoEntity, errorCode: Long, groupId: Int) =
            dispatchDownloadFailed(errorCode, groupId)
    }

    override fun getFragmentName(): String = "游戏详情_视频"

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
        val controller = GameCoverVideoPlayerController(requireContext(), binding.pvGameDetailVideo)
        videoController = controller
        viewLifecycleOwnerLiveData.observe(viewLifecycleOwner, LifecycleAttacher(controller))
        binding.dpnGameDetailStartGame.setOnThrottledClickListener { clickStartGame() }
        binding.dpnGameDetailUpdateGame.setOnThrottledClickListener { clickUpdateGame() }
        showGame(currentGameInfo)
        viewModel.gameDataLiveData.observe(viewLifecycleOwner) { showGame(it) }
        downloadInteractor.observeDownloads(viewLifecycleOwner, AdManager.IdOrPkgDownloadCallback(arg.id, arg.packageName, downloadCallback))
    }

    private fun showGame(game: MetaAppInfoEntity) {
        binding.tvGameDetailGameName.text = game.displayName
        binding.tlGameDetailTitleBar.titleView.text = game.displayName
        binding.tvGameDetailDesc.text = game.description
        Glide.with(this).load(game.iconUrl).transform(RoundedCorners(32)).into(binding.ivGameDetailGameIcon)
        coverAdapter.setList(game.images.orEmpty())
        binding.pvGameDetailVideo.isVisible = !game.videos.isNullOrEmpty()
        videoController?.play(game.videos?.firstOrNull()?.url)
        updateDownloadBtn(game)
        updateUpdateBtn(game)
    }

    override fun loadFirstData() {
        viewModel.getGameDetailInfo(arg.cdnUrl, arg.id, 1, 200, 200)
    }

    override fun onDestroyView() {
        binding.rvGameDetailGameCover.adapter = null
        videoController = null
        super.onDestroyView()
    }
}
