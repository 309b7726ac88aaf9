/*
 * Full-screen video player page built on RewardVideoActivity. It inflates a top bar with a mute
 * toggle, countdown/skip text and a feedback link, and fills in the hooks the base class calls.
 * loadAdData fetches the FullScreenVideoImpl from AdCacheManager and reads the skip delay from
 * AdConfigManager. onVideoSizeChanged then refreshes the countdown and unlocks skipping once the
 * delay is reached, and a skip tap reports and ends playback through onPlayEnd. Listeners are
 * always read through adImpl, so once stopPlayback detaches them, no further callbacks reach the
 * caller.
 */
package com.meta.android.bobtail.ui.activity;

import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import com.meta.android.bobtail.R;
import com.meta.android.bobtail.ads.api.base.IBaseAdInfo;
import com.meta.android.bobtail.ads.api.listener.ApkDownloadListener;
import com.meta.android.bobtail.ads.api.listener.IAdInteractionListener;
import com.meta.android.bobtail.event.monitor.AdEventDispatcher;
import com.meta.android.bobtail.config.ad.AdConfigManager;
import com.meta.android.bobtail.manager.core.download.AdCacheManager;
import com.meta.android.bobtail.manager.core.fullscreen.FullScreenVideoImpl;
import com.meta.android.bobtail.rewardvideo.RewardVideoActivity;
import com.meta.android.bobtail.util.Logger2;

/**
 * 全屏视频播放页
 */
public class BobFullScreenActivity extends RewardVideoActivity {

    public FullScreenVideoImpl adImpl;

    /**
     * Skip delay in milliseconds. It stays 0 if isRewardReady returns early, and then any progress
     * update with width of 0 or more unlocks skipping.
     */
    private int skipTime;
    /**
     * One-shot guard so onShowSkip and the show-skip event fire only the first time skipping
     * unlocks.
     */
    private boolean skipShown;
    /**
     * Decides whether a tap on the countdown text is acted on. Progress updates set it and
     * notifyAdReady clears it.
     */
    private boolean skipReady;

    private ImageView soundImageView;
    private TextView countDownTextView;
    private TextView feedbackTextView;

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public View createContentView() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.view_fs_video_top_layout, null);
        soundImageView = contentView.findViewById(R.id.soundIv);
        countDownTextView = contentView.findViewById(R.id.countDownTv);
        feedbackTextView = contentView.findViewById(R.id.feedbackTv);

        // The icon starts from the inherited mute state so it matches the player before any tap.
        soundImageView.setImageResource(isMute ? R.drawable.solvario_sound_off : R.drawable.solvario_sound_on);

        feedbackTextView.setOnClickListener(v -> reportClick(v));
        // A tap on the sound icon toggles mute in showDownloadConfirm.
        soundImageView.setOnClickListener(v -> showDownloadConfirm(v));
        countDownTextView.setOnClickListener(v -> onSkipClick(v));

        if (!AdConfigManager.getInstance().isFeedbackEnabled(0)) {
            feedbackTextView.setVisibility(View.GONE);
        }
        return contentView;
    }

    @Override
    public void onVideoSizeChanged(int width, int height) {
        // Remaining time is (height - width) ms rounded to the nearest second: height 15000 and
        // width 4600 give 10.4, plus 0.5 is 10.9, truncated to 10.
        float f = (height - width) / 1000f;
        int currentSeconds = (int) (f + .5f);
        String textStr = String.format(getString(R.string.lbl_count_down_text), currentSeconds);
        // width is compared against skipTime in milliseconds. For example, with skipTime 5000 and
        // width 5200 the label switches to the skip text, and every later update keeps skipReady
        // true.
        if (width >= skipTime) {
            textStr = String.format(getString(R.string.lbl_skip_count_down_text), currentSeconds);
            if (!skipShown) {
                if (getInteractionListener() != null) {
                    getInteractionListener().onShowSkip();
                }
                // The show-skip event carries the width value at the moment skipping unlocks.
                getInteractionInfo().setProgress(width);
                AdEventDispatcher.reportFullscreenShowSkip(adBean, getInteractionInfo());
                skipShown = true;
            }
            skipReady = true;
        }
        countDownTextView.setText(textStr);
    }

    @Override
    public void loadAdData(String adId) {
        IBaseAdInfo baseAdInfo = AdCacheManager.getInstance().getInfo(adId);
        // A missing entry or one of another type leaves adImpl null, and then every listener
        // lookup on this page returns null.
        if (baseAdInfo instanceof FullScreenVideoImpl) {
            adImpl = (FullScreenVideoImpl) baseAdInfo;
        }
        // The skip delay is read from the inherited adBean, not from adImpl.
        isRewardReady();
    }

    @Override
    public void notifyAdReady() {
        // Hides the countdown and blocks skip taps; a later progress update past the delay sets
        // skipReady again.
        skipReady = false;
        countDownTextView.setVisibility(View.INVISIBLE);
    }

    @Override
    public ApkDownloadListener getDownloadListener() {
        return adImpl != null ? adImpl.getApkDownloadListener() : null;
    }

    /**
     * Unlike the reward page, no callback is sent when playback finishes.
     */
    @Override
    public void onPlayFinished() {
    }

    @Override
    public IAdInteractionListener.IVideoAdInteractionListener.IFsVideoInteractionListener getInteractionListener() {
        return adImpl != null ? adImpl.getInteractionListener() : null;
    }

    @Override
    public void stopPlayback() {
        // Both listener getters read through adImpl, so clearing them here cuts off all later
        // callbacks and download notifications to the caller.
        if (adImpl != null) {
            adImpl.setInteractionListener(null);
            adImpl.setApkDownLoadListener(null);
        }
    }

    private void showDownloadConfirm(View view) {
        // Mute and unmute each report only on their first use: the inherited isReady flag guards
        // the mute event and isLoaded guards the unmute event. Progress comes from the inherited
        // currentSeconds field, not from the local in onVideoSizeChanged.
        isMute = !isMute;
        if (videoPlayer != null) {
            videoPlayer.setMuted(isMute);
        }
        if (isMute) {
            soundImageView.setImageResource(R.drawable.solvario_sound_off);
            if (!isReady) {
                isReady = true;
                getInteractionInfo().setProgress(currentSeconds);
                AdEventDispatcher.reportVideoMute(adBean);
            }
        } else {
            soundImageView.setImageResource(R.drawable.solvario_sound_on);
            if (!isLoaded) {
                isLoaded = true;
                getInteractionInfo().setProgress(currentSeconds);
                AdEventDispatcher.reportVideoExitMute(adBean);
            }
        }
    }

    // 读取可跳过时间
    private void isRewardReady() {
        if (adBean == null) {
            return;
        }
        // The config value is in seconds and is scaled to milliseconds, so 5 becomes 5000.
        skipTime = AdConfigManager.getInstance().getSkipTime(adBean.getMediaType()) * 1000; // 单位毫秒
        Logger2.getInstance().debug("skipTime======>" + skipTime);
    }

    private void reportClick(View view) {
        // A feedback tap closes the page through the base class with both flags false.
        requestClose(false, false);
    }

    private void onSkipClick(View v) {
        // Taps before skipping unlocks, or after notifyAdReady, do nothing.
        if (skipReady) {
            if (getInteractionListener() != null) {
                getInteractionListener().onClickSkip();
            }
            // The skip event carries the player's current position, and onPlayEnd then runs the
            // base class end-of-play path.
            getInteractionInfo().setProgress(videoPlayer.getCurrentPosition());
            AdEventDispatcher.reportFullscreenSkip(adBean, getInteractionInfo());
            onPlayEnd();
        }
    }


}
