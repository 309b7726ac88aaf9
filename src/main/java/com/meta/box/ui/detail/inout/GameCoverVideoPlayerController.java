package com.meta.box.ui.detail.inout;

import android.content.Context;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.StyledPlayerView;

/**
 * Plays a game's cover video muted and in a loop on the detail page, paused while the page does not show.
 * (Java: the Kotlin Maven plug-in does not resolve SimpleExoPlayer's nested supertypes; javac does.)
 */
public final class GameCoverVideoPlayerController {
    private final Context context;
    private final StyledPlayerView playerView;
    private SimpleExoPlayer player;

    public final LifecycleEventObserver lifecycleObserver = (source, event) -> {
        if (event == Lifecycle.Event.ON_RESUME) {
            setPlayWhenReady(true);
        } else if (event == Lifecycle.Event.ON_PAUSE) {
            setPlayWhenReady(false);
        } else if (event == Lifecycle.Event.ON_DESTROY) {
            release();
        }
    };

    public GameCoverVideoPlayerController(Context context, StyledPlayerView playerView) {
        this.context = context;
        this.playerView = playerView;
    }

    private void setPlayWhenReady(boolean playWhenReady) {
        if (player != null) {
            player.setPlayWhenReady(playWhenReady);
        }
    }

    public void play(String url) {
        if (url == null || url.isEmpty()) {
            return;
        }
        if (player == null) {
            player = new SimpleExoPlayer.Builder(context).build();
            player.setVolume(0f);
            player.setRepeatMode(Player.REPEAT_MODE_ONE);
            playerView.setPlayer(player);
        }
        player.setMediaItem(MediaItem.fromUri(url));
        player.prepare();
        player.setPlayWhenReady(true);
    }

    public void release() {
        playerView.setPlayer(null);
        if (player != null) {
            player.release();
            player = null;
        }
    }
}
