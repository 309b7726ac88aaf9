package com.meta.android.bobtail.a.player;

/**
 * Plays an ad's video on a view: it starts once prepared, and reports start, progress each second, pause and resume,
 * stop, the end and errors.
 */
public interface VideoPlayer {
    /** Prepares the video at the path or URL; it starts playing when ready. */
    void setDataSource(String path);

    void setMuted(boolean muted);

    void setPlayerListener(PlayerListener listener);

    void start();

    void pause();

    void stop();

    void release();

    boolean isPlaying();

    /** The position in ms. */
    int getCurrentPosition();

    int getCurrentSeconds();

    /** The length in ms. */
    int getDuration();

    int getVideoWidth();

    int getVideoHeight();

    interface PlayerListener {
        void onPlayStart(VideoPlayer player);

        void onPlayPause(VideoPlayer player);

        void onPlayResume(VideoPlayer player);

        void onPlayStop(VideoPlayer player);

        void onPlayComplete(VideoPlayer player);

        void onPlayError(VideoPlayer player, int playerVersion, int playerState, int code, String message);

        void onProgress(int currentSeconds, int totalSeconds);
    }
}
