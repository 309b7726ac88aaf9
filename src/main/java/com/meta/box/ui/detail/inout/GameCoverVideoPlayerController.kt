package com.meta.box.ui.detail.inout

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.ui.StyledPlayerView

/**
 * Plays a game's cover video muted and in a loop on the detail page, paused while the page does not show.
 */
class GameCoverVideoPlayerController(private val context: Context, private val playerView: StyledPlayerView) {
    private var player: SimpleExoPlayer? = null

    val lifecycleObserver = LifecycleEventObserver { _, event ->
        when (event) {
            Lifecycle.Event.ON_RESUME -> player?.playWhenReady = true
            Lifecycle.Event.ON_PAUSE -> player?.playWhenReady = false
            Lifecycle.Event.ON_DESTROY -> release()
            else -> Unit
        }
    }

    fun play(url: String?) {
        if (url.isNullOrEmpty()) return
        val exoPlayer = player ?: SimpleExoPlayer.Builder(context).build().also {
            player = it
            it.volume = 0f
            it.repeatMode = Player.REPEAT_MODE_ONE
            playerView.player = it
        }
        exoPlayer.setMediaItem(MediaItem.fromUri(url))
        exoPlayer.prepare()
        exoPlayer.playWhenReady = true
    }

    fun release() {
        playerView.player = null
        player?.release()
        player = null
    }
}
