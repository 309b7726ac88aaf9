/*
 * Plays one media item, given by URL in the fragment arguments, in an ExoPlayer bound to a styled
 * player view. The player and the view model come from lazies backed by Koin initializers, and the
 * view binding comes from a binding property, so none of them is built in the constructor.
 * onCreate reads the URL and any saved play state. init, called by the base fragment, builds the
 * media item, binds the player to the view and starts it, and onSaveInstanceState writes the play
 * state back under the same keys. The fragment listens to its own player, but most callbacks are
 * empty and the rest only log.
 */
package com.meta.box.ui.player;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.SimpleExoPlayer;
import kotlin.LazyKt;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.device.DeviceInfo;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.text.Cue;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.google.android.exoplayer2.video.VideoSize;
import com.meta.box.databinding.FragmentPlayerBinding;
import com.meta.box.ui.base.BaseFragment;
import com.meta.box.util.property.LifecycleViewBindingProperty;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;
import timber.log.Timber;

public final class PlayerFragment extends BaseFragment implements Player.Listener {

    public PlayerFragment() {
        // SYNCHRONIZED makes each lazy run its initializer at most once even if it is first read
        // from several threads, so the fragment always works with one player and one view model.
        LazyThreadSafetyMode mode = LazyThreadSafetyMode.SYNCHRONIZED;
        this.playerViewModelLazy = LazyKt.lazy(mode, new PlayerViewModelInitializer(this, null, null));
        this.exoPlayerLazy = LazyKt.lazy(mode, new ExoPlayerInitializer(this, null, null));
        // PlayerBindingInflater inflates FragmentPlayerBinding with this fragment as its
        // ViewBindingHost.
        this.bindingProperty = new LifecycleViewBindingProperty(new PlayerBindingInflater(this));
        // Starts empty so url is never null; onCreate replaces it with the argument when one is
        // present.
        this.url = "";
    }

    @Override
    public FragmentPlayerBinding getBinding() {
        // Slot 2 is the only entry the static block fills, and it holds the KProperty for binding.
        return (FragmentPlayerBinding) this.bindingProperty.getValue(this, $$delegatedProperties[2]);
    }

    private final SimpleExoPlayer getExoPlayer() {
        // The first call runs ExoPlayerInitializer and resolves the player from Koin; later calls
        // return the same cached instance, including the calls from onDestroyView and onDestroy.
        return (SimpleExoPlayer) this.exoPlayerLazy.getValue();
    }

    private final StyledPlayerView getPlayView() {
        StyledPlayerView styledPlayerView = getBinding().playerView;
        // Throws right here if the binding's playerView is null, instead of failing later inside
        // the player code.
        Intrinsics.checkNotNullExpressionValue(styledPlayerView, "binding.playerView");
        return styledPlayerView;
    }

    private final PlayerViewModel getPlayerViewModel() {
        // The first read runs PlayerViewModelInitializer; the lazy then returns the same instance.
        return (PlayerViewModel) this.playerViewModelLazy.getValue();
    }

    @Override
    public String getFragmentName() {
        return "";
    }

    @Override
    public void init() {
        // Player setup is all that init does; BaseFragment decides when it runs.
        initExoPlayer();
    }

    private final void initExoPlayer() {
        getPlayView().setShowMultiWindowTimeBar(true);
        getPlayView().setRepeatToggleModes(2);
        // Binding lets the view's controls drive this player; because the player is cached, each
        // new view binds the same instance.
        getPlayView().setPlayer(getExoPlayer());
        MediaItem mediaItem = MediaItem.fromUri(this.url);
        Intrinsics.checkNotNullExpressionValue(mediaItem, "fromUri(url)");
        SimpleExoPlayer exoPlayer = getExoPlayer();
        exoPlayer.setPlayWhenReady(this.startAutoPlay);
        // -1 means no window was restored
        if (this.startWindow != -1) {
            // Restores the window and position saved by onSaveInstanceState. For example, window 0
            // at 12000 ms resumes the first item 12 seconds in.
            exoPlayer.seekTo(this.startWindow, this.startPosition);
        }
        // Registered before prepare, so the state changes that preparation causes reach
        // onPlaybackStateChanged.
        exoPlayer.addListener(this);
        // Passing false keeps the position set by seekTo instead of resetting to the item's
        // default start.
        exoPlayer.setMediaItem(mediaItem, false);
        // prepare starts loading the item; playback begins once it is ready, because
        // play-when-ready is on.
        exoPlayer.prepare();
        exoPlayer.setPlayWhenReady(true);
    }

    /**
     * Runs from onDestroy, so the player outlives a recreated view and is released with the fragment.
     * onDestroyView only pauses it, and init starts it again on the new view.
     */
    private final void releaseExoPlayer() {
        // After release, ExoPlayer does not allow the cached player to be used again.
        getExoPlayer().release();
    }

    @Override
    public void loadFirstData() {
    }

    public void onAudioAttributesChanged(AudioAttributes audioAttributes) {
    }

    public void onAudioSessionIdChanged(int audioSessionId) {
    }

    @Override
    public void onAvailableCommandsChanged(Player.Commands commands) {
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        String argumentUrl;
        super.onCreate(bundle);
        Bundle arguments = getArguments();
        String url = "";
        // The argument is used only when arguments exist and hold a non-null string under KEY_URL;
        // otherwise url stays empty and MediaItem.fromUri later gets an empty string.
        if (arguments != null && (argumentUrl = arguments.getString(KEY_URL)) != null) {
            url = argumentUrl;
        }
        this.url = url;
        // A non-null bundle means the fragment is being recreated. The three values come from
        // onSaveInstanceState under the same keys, and a missing key reads as false or 0.
        if (bundle != null) {
            this.startAutoPlay = bundle.getBoolean(KEY_AUTO_PLAY);
            this.startWindow = bundle.getInt(KEY_WINDOW);
            this.startPosition = bundle.getLong(KEY_POSITION);
        }
        Timber.d(Intrinsics.stringPlus("url: ", this.url), new Object[0]);
    }

    @Override
    public void onCues(List<Cue> list) {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        getExoPlayer().setPlayWhenReady(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        releaseExoPlayer();
    }

    @Override
    public void onDeviceInfoChanged(DeviceInfo deviceInfo) {
    }

    @Override
    public void onDeviceVolumeChanged(int volume, boolean muted) {
    }

    @Override
    public void onEvents(Player player, Player.Events events) {
    }

    @Override
    public void onIsLoadingChanged(boolean isLoading) {
    }

    @Override
    public void onIsPlayingChanged(boolean isPlaying) {
    }

    @Override
    @Deprecated
    public void onLoadingChanged(boolean isLoading) {
    }

    public void onMaxSeekToPreviousPositionChanged(int maxSeekToPreviousPositionMs) {
    }

    @Override
    public void onMediaItemTransition(@Nullable MediaItem mediaItem, int reason) {
    }

    @Override
    public void onMediaMetadataChanged(MediaMetadata mediaMetadata) {
    }

    @Override
    public void onMetadata(Metadata metadata) {
    }

    @Override
    public void onPause() {
        super.onPause();
        // The matching call onResume() runs in both onStart and onResume.
        getPlayView().onPause();
    }

    @Override
    public void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
    }

    @Override
    public void onPlaybackStateChanged(int state) {
        // state is one of the player's STATE_ constants, logged as its raw number.
        Timber.d(Intrinsics.stringPlus("onPlaybackStateChanged: ", Integer.valueOf(state)), new Object[0]);
    }

    @Override
    public void onPlaybackSuppressionReasonChanged(int playbackSuppressionReason) {
    }

    @Override
    public void onPlayerError(ExoPlaybackException error) {
    }

    public void onPlayerErrorChanged(@Nullable ExoPlaybackException error) {
    }

    @Override
    @Deprecated
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
    }

    public void onPlaylistMetadataChanged(MediaMetadata mediaMetadata) {
    }

    @Override
    @Deprecated
    public void onPositionDiscontinuity(int reason) {
    }

    @Override
    public void onPositionDiscontinuity(Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int reason) {
        Intrinsics.checkNotNullParameter(oldPosition, "oldPosition");
        Intrinsics.checkNotNullParameter(newPosition, "newPosition");
        // Logs the old and new positions in milliseconds, followed by the numeric reason code.
        Timber.d("onPositionDiscontinuity: " + oldPosition.positionMs + " , " + newPosition.positionMs + ", " + reason);
    }

    @Override
    public void onRenderedFirstFrame() {
        Timber.d("onRenderedFirstFrame");
    }

    @Override
    public void onRepeatModeChanged(int repeatMode) {
    }

    @Override
    public void onResume() {
        super.onResume();
        getPlayView().onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        Intrinsics.checkNotNullParameter(bundle, "outState");
        super.onSaveInstanceState(bundle);
        // Copies the live player state into the fields as well as the bundle, so a later init in
        // this same instance would also resume from it.
        SimpleExoPlayer exoPlayer = getExoPlayer();
        this.startAutoPlay = exoPlayer.getPlayWhenReady();
        this.startWindow = exoPlayer.getCurrentWindowIndex();
        // Clamped at zero: a reading of -5 is stored as 0, while 8000 stays 8000.
        this.startPosition = Math.max(0L, exoPlayer.getContentPosition());
        bundle.putBoolean(KEY_AUTO_PLAY, this.startAutoPlay);
        bundle.putInt(KEY_WINDOW, this.startWindow);
        bundle.putLong(KEY_POSITION, this.startPosition);
    }

    public void onSeekBackIncrementChanged(long incrementMs) {
    }

    public void onSeekForwardIncrementChanged(long incrementMs) {
    }

    @Override
    @Deprecated
    public void onSeekProcessed() {
    }

    @Override
    public void onShuffleModeEnabledChanged(boolean enabled) {
    }

    @Override
    public void onSkipSilenceEnabledChanged(boolean enabled) {
    }

    @Override
    @Deprecated
    public void onStaticMetadataChanged(List<Metadata> list) {
    }

    @Override
    public void onStart() {
        super.onStart();
        getPlayView().onResume();
    }

    @Override
    public void onSurfaceSizeChanged(int width, int height) {
    }

    @Override
    public void onTimelineChanged(Timeline timeline, int reason) {
    }

    @Override
    public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
    }

    @Override
    @Deprecated
    public void onVideoSizeChanged(int width, int height, int rotationDegrees, float pixelRatio) {
    }

    @Override
    public void onVideoSizeChanged(VideoSize videoSize) {
        Intrinsics.checkNotNullParameter(videoSize, "videoSize");
        // Logs the new video width and height reported by the player.
        Timber.d("onVideoSizeChanged: " + videoSize.width + ", " + videoSize.height);
    }

    @Override
    public void onVolumeChanged(float volume) {
        // volume is the player's gain, from 0 for silent to 1 for full.
        Timber.d(Intrinsics.stringPlus("onVolumeChanged: ", Float.valueOf(volume)), new Object[0]);
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }
    }

    /**
     * Property handles for the Kotlin delegates, indexed the way getBinding reads them.
     */
    public static final KProperty<Object>[] $$delegatedProperties;

    public static final Companion Companion;
    /**
     * The auto_play, position and window keys are shared by onSaveInstanceState and onCreate;
     * KEY_URL names the fragment argument that carries the media address.
     */
    private static final String KEY_AUTO_PLAY = "auto_play";
    private static final String KEY_POSITION = "position";
    private static final String KEY_URL = "url";
    private static final String KEY_WINDOW = "window";

    static {
        // Describes the binding property so that the delegate's getValue can be given a KProperty.
        PropertyReference1Impl bindingReference = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(PlayerFragment.class), "binding", "getBinding()Lcom/meta/box/databinding/FragmentPlayerBinding;");
        KProperty[] properties = new KProperty[3];
        properties[2] = Reflection.property1(bindingReference);
        $$delegatedProperties = properties;
        Companion = new Companion(null);
    }

    private final LifecycleViewBindingProperty bindingProperty;
    private final Lazy exoPlayerLazy;
    private final Lazy playerViewModelLazy;
    /**
     * Saved play state: written in onSaveInstanceState, restored in onCreate and read by
     * initExoPlayer. On a fresh start the fields keep the Java defaults of false and 0.
     */
    private boolean startAutoPlay;
    private long startPosition;
    private int startWindow;
    private String url;
}
