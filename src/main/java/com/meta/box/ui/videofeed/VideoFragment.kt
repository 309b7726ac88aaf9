package com.meta.box.ui.videofeed

import android.view.LayoutInflater
import androidx.core.view.isVisible
import app.game.launch.GameLaunchHelper
import app.game.launch.VideoFeedItemBinder
import app.interactor.AdManager
import app.interactor.LaunchGameInteractor
import app.interactor.PackageInstallTracker
import app.navigation.GameDetailNavigator
import com.bumptech.glide.Glide
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.meta.box.R
import com.meta.box.data.model.GameDownloadState
import com.meta.box.data.model.GameDownloadStatus
import com.meta.box.databinding.FragmentVideoBinding
import com.meta.box.databinding.ViewVideoFeedTitleBigBinding
import com.meta.box.databinding.ViewVideoFeedTitleBinding
import com.meta.box.function.pandora.PandoraToggle
import com.meta.box.ui.base.BaseFragment
import com.meta.box.ui.view.DownloadProgressButton
import com.meta.box.util.property.LifecycleViewBindingProperty
import org.koin.android.ext.android.inject

/**
 * One video of the feed: it plays while its page shows; the player may like it; its game (if any) is shown with the
 * way to its detail and, with the big title, a start button that downloads, installs or launches it.
 */
class VideoFragment : BaseFragment() {
    override val binding: FragmentVideoBinding by LifecycleViewBindingProperty {
        FragmentVideoBinding.inflate(viewBindingLayoutInflater())
    }
    private val args by lazy { VideoFragmentArgs.fromBundle(requireArguments()) }
    private val feed: VideoFeedFragment get() = requireParentFragment() as VideoFeedFragment
    private val downloadInteractor: AdManager by inject()
    private val launchGameInteractor: LaunchGameInteractor by inject()
    private val packageInstallTracker: PackageInstallTracker by inject()
    private var player: SimpleExoPlayer? = null

    override fun getFragmentName(): String = "视频"

    override fun isStatusBarTextDark(): Boolean = false

    override fun init() {
        val item = args.videoItem
        binding.tvVideoTitle.text = item.title
        val videoId = item.videoId.orEmpty()
        binding.tvVideoLike.isSelected = feed.viewModel.isLiked(videoId)
        binding.tvVideoLike.setOnClickListener {
            it.isSelected = !it.isSelected
            feed.viewModel.likeVideo(videoId, it.isSelected)
        }
        Glide.with(this).load(item.cover).into(binding.ivVideoCover)
        val launcher = item.game?.let {
            GameLaunchHelper(this, it, feed.gameDownloadViewModel, downloadInteractor, launchGameInteractor, packageInstallTracker)
        }
        val binder = VideoFeedItemBinder(this, feed.viewModel, feed.gameDownloadViewModel, launcher, item, args.position)
        val inflater = LayoutInflater.from(requireContext())
        binder.holder = if (PandoraToggle.INSTANCE.isUseVideoFeedBigTitle()) {
            binder.BigTitleHolder(binding, ViewVideoFeedTitleBigBinding.inflate(inflater, binding.flVideoTitle, true))
        } else {
            binder.TitleHolder(binding, ViewVideoFeedTitleBinding.inflate(inflater, binding.flVideoTitle, true))
        }
        binder.holder.init()
    }

    override fun loadFirstData() {
    }

    override fun onResume() {
        super.onResume()
        val url = args.videoItem.videoUrl ?: return
        val exoPlayer = player ?: SimpleExoPlayer.Builder(requireContext()).build().also {
            player = it
            it.repeatMode = Player.REPEAT_MODE_ONE
            it.setMediaItem(MediaItem.fromUri(url))
            it.prepare()
            binding.playerVideo.player = it
        }
        exoPlayer.playWhenReady = true
        binding.ivVideoCover.isVisible = false
    }

    override fun onPause() {
        player?.playWhenReady = false
        super.onPause()
    }

    override fun onDestroyView() {
        binding.playerVideo.player = null
        player?.release()
        player = null
        super.onDestroyView()
    }

    /**
     * Opens the detail of the video's game; from 1: the title, 2: the button.
     */
    fun toGameDetail(from: Int) {
        val game = args.videoItem.game ?: return
        val resIdBean = feed.viewModel.getVideoFeedResIdBean(args.videoItem, args.position).apply { type = from }
        GameDetailNavigator.navigateToGameDetail(this, game.id, resIdBean, game.packageName, game.cdnUrl, game.iconUrl,
            game.displayName)
    }

    fun updateDownloadButtonByState(button: DownloadProgressButton, state: GameDownloadState) {
        when (state.status) {
            GameDownloadStatus.STATE_DOWNLOADING -> {
                val percent = (state.progress ?: 0f) * 100
                button.setState(DownloadProgressButton.STATE_DOWNLOADING)
                button.setProgress(percent)
                button.setCurrentTextAndIcon(getString(R.string.game_downloading_percent, percent.toInt()))
            }
            GameDownloadStatus.STATE_LAUNCHING -> {
                button.setState(DownloadProgressButton.STATE_NORMAL)
                button.setCurrentTextAndIcon(getString(R.string.game_launching))
            }
            else -> {
                button.setState(DownloadProgressButton.STATE_NORMAL)
                button.setCurrentTextAndIcon(getString(R.string.game_start))
            }
        }
    }
}
