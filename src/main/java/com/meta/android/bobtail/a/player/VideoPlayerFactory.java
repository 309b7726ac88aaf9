package com.meta.android.bobtail.a.player;

import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;
import android.view.TextureView;

import com.meta.android.bobtail.ui.view.SafeTextureView;

/**
 * Makes the video player of an ad page: a MediaPlayer that draws on the page's texture view.
 */
public final class VideoPlayerFactory {
    public static final int PLAYER_VERSION = 1;

    private VideoPlayerFactory() {
    }

    public static VideoPlayer create(SafeTextureView view) {
        return new MediaVideoPlayer(view);
    }

    static final class MediaVideoPlayer implements VideoPlayer, TextureView.SurfaceTextureListener {
        static final int STATE_IDLE = 0;
        static final int STATE_PREPARING = 1;
        static final int STATE_PREPARED = 2;
        static final int STATE_PLAYING = 3;
        static final int STATE_PAUSED = 4;
        static final int STATE_STOPPED = 5;
        static final int STATE_COMPLETED = 6;
        static final int STATE_ERROR = 7;

        private final MediaPlayer player = new MediaPlayer();
        private final Handler handler = new Handler(Looper.getMainLooper());
        private final Runnable progress = this::reportProgress;
        private PlayerListener listener;
        private Surface surface;
        private int state = STATE_IDLE;
        private boolean started;

        MediaVideoPlayer(SafeTextureView view) {
            if (view != null) {
                if (view.getSurfaceTexture() != null) {
                    onSurfaceTextureAvailable(view.getSurfaceTexture(), view.getWidth(), view.getHeight());
                }
                view.setSurfaceTextureListener(this);
            }
            player.setOnPreparedListener(mp -> {
                state = STATE_PREPARED;
                start();
            });
            player.setOnCompletionListener(mp -> {
                state = STATE_COMPLETED;
                handler.removeCallbacks(progress);
                if (listener != null) {
                    listener.onPlayComplete(this);
                }
            });
            player.setOnErrorListener((mp, what, extra) -> {
                int failedIn = state;
                state = STATE_ERROR;
                handler.removeCallbacks(progress);
                if (listener != null) {
                    listener.onPlayError(this, PLAYER_VERSION, failedIn, what, "media error " + what + "/" + extra);
                }
                return true;
            });
        }

        @Override
        public void setDataSource(String path) {
            try {
                player.setDataSource(path);
                state = STATE_PREPARING;
                player.prepareAsync();
            } catch (Exception e) {
                state = STATE_ERROR;
                if (listener != null) {
                    listener.onPlayError(this, PLAYER_VERSION, STATE_IDLE, -1, String.valueOf(e.getMessage()));
                }
            }
        }

        @Override
        public void setMuted(boolean muted) {
            float volume = muted ? 0f : 1f;
            player.setVolume(volume, volume);
        }

        @Override
        public void setPlayerListener(PlayerListener listener) {
            this.listener = listener;
        }

        @Override
        public void start() {
            if (state != STATE_PREPARED && state != STATE_PAUSED) {
                return;
            }
            player.start();
            state = STATE_PLAYING;
            handler.removeCallbacks(progress);
            handler.postDelayed(progress, 1000);
            if (listener != null) {
                if (started) {
                    listener.onPlayResume(this);
                } else {
                    listener.onPlayStart(this);
                }
            }
            started = true;
        }

        @Override
        public void pause() {
            if (state != STATE_PLAYING) {
                return;
            }
            player.pause();
            state = STATE_PAUSED;
            handler.removeCallbacks(progress);
            if (listener != null) {
                listener.onPlayPause(this);
            }
        }

        @Override
        public void stop() {
            if (state != STATE_PLAYING && state != STATE_PAUSED && state != STATE_COMPLETED) {
                return;
            }
            player.stop();
            state = STATE_STOPPED;
            handler.removeCallbacks(progress);
            if (listener != null) {
                listener.onPlayStop(this);
            }
        }

        @Override
        public void release() {
            handler.removeCallbacks(progress);
            listener = null;
            player.release();
            if (surface != null) {
                surface.release();
                surface = null;
            }
            state = STATE_IDLE;
        }

        @Override
        public boolean isPlaying() {
            return state == STATE_PLAYING;
        }

        @Override
        public int getCurrentPosition() {
            return state >= STATE_PREPARED && state <= STATE_COMPLETED ? player.getCurrentPosition() : 0;
        }

        @Override
        public int getCurrentSeconds() {
            return getCurrentPosition() / 1000;
        }

        @Override
        public int getDuration() {
            return state >= STATE_PREPARED && state <= STATE_COMPLETED ? player.getDuration() : 0;
        }

        @Override
        public int getVideoWidth() {
            return state >= STATE_PREPARED && state <= STATE_COMPLETED ? player.getVideoWidth() : 0;
        }

        @Override
        public int getVideoHeight() {
            return state >= STATE_PREPARED && state <= STATE_COMPLETED ? player.getVideoHeight() : 0;
        }

        private void reportProgress() {
            if (state != STATE_PLAYING) {
                return;
            }
            if (listener != null) {
                listener.onProgress(getCurrentSeconds(), getDuration() / 1000);
            }
            handler.postDelayed(progress, 1000);
        }

        @Override
        public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
            surface = new Surface(texture);
            player.setSurface(surface);
        }

        @Override
        public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
        }

        @Override
        public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
            player.setSurface(null);
            if (surface != null) {
                surface.release();
                surface = null;
            }
            return true;
        }

        @Override
        public void onSurfaceTextureUpdated(SurfaceTexture texture) {
        }
    }
}
