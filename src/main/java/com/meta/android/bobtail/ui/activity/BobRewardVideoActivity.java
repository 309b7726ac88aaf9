/*
 * Rewarded video player page built on RewardVideoActivity. It inflates a top bar with a mute
 * toggle, countdown, feedback link and reward button, and fills in the hooks the base class calls.
 * loadAdData fetches the RewardVideoImpl from AdCacheManager. Progress updates only refresh the
 * countdown, with no skip, and when playback finishes the caller receives onVideoReward. The
 * reward button stores touch coordinates and times in the shared interaction info on press and
 * release, and its click reports the interaction with that data. stopPlayback detaches the impl's
 * listeners, after which no callbacks reach the caller.
 */
package com.meta.android.bobtail.ui.activity;

import android.annotation.SuppressLint;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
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
import com.meta.android.bobtail.manager.core.reward.RewardVideoImpl;
import com.meta.android.bobtail.rewardvideo.RewardVideoActivity;

/**
 * 激励视频播放页
 */
public class BobRewardVideoActivity extends RewardVideoActivity {

    public RewardVideoImpl adImpl;
    private TextView countDownTextView;
    private ImageView soundImageView;
    private TextView feedbackTextView;
    private TextView rewardTextView;

    @SuppressLint("ClickableViewAccessibility")
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public View createContentView() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.view_reward_video_top_layout, null);
        soundImageView = contentView.findViewById(R.id.soundIv);
        countDownTextView = contentView.findViewById(R.id.countDownTv);
        feedbackTextView = contentView.findViewById(R.id.feedbackTv);
        rewardTextView = contentView.findViewById(R.id.reward_get_now);

        // The icon starts from the inherited mute state so it agrees with the player.
        soundImageView.setImageResource(isMute ? R.drawable.solvario_sound_off : R.drawable.solvario_sound_on);

        feedbackTextView.setOnClickListener(v -> reportClick(v));
        soundImageView.setOnClickListener(v -> showDownloadConfirm(v));
        // The touch listener runs before the click listener and returns false, so the touch is not
        // consumed and onRewardClick still fires after the coordinates are recorded.
        rewardTextView.setOnTouchListener((view, motionEvent) -> recordTouch(view, motionEvent));

        // The configured text replaces the layout label only when non-empty; null or an empty
        // string keeps the default.
        String nowRewardText = AdConfigManager.getInstance().getRewardButtonText();
        if (!TextUtils.isEmpty(nowRewardText)) {
            rewardTextView.setText(nowRewardText);
        }


        rewardTextView.setOnClickListener(v -> onRewardClick(v));
        if (!AdConfigManager.getInstance().isFeedbackEnabled(0)) {
            feedbackTextView.setVisibility(View.GONE);
        }
        return contentView;
    }

    @Override
    public void onVideoSizeChanged(int width, int height) {
        // Remaining seconds are (height - width) ms rounded to the nearest second: height 30000
        // and width 12300 give 17.7, plus 0.5 is 18.2, truncated to 18. This page shows no skip
        // state at any point.
        float f = (height - width) / 1000f;
        int currentSeconds = (int) (f + .5f);
        String textStr = String.format(getString(R.string.lbl_count_down_text), currentSeconds);
        countDownTextView.setText(textStr);
    }

    @Override
    public void loadAdData(String adId) {
        IBaseAdInfo baseAdInfo = AdCacheManager.getInstance().getInfo(adId);
        // If the cached entry is missing or of another type, adImpl stays null and listener
        // lookups return null.
        if (baseAdInfo instanceof RewardVideoImpl) {
            adImpl = (RewardVideoImpl) baseAdInfo;
        }
    }

    @Override
    public void notifyAdReady() {
        // Only hides the countdown, because this page has no skip flag to clear.
        countDownTextView.setVisibility(View.INVISIBLE);
    }

    @Override
    public ApkDownloadListener getDownloadListener() {
        return adImpl != null ? adImpl.getApkDownloadListener() : null;
    }

    @Override
    public void onPlayFinished() {
        // The reward is granted through the listener; if stopPlayback already detached it, no
        // reward callback goes out.
        if (getInteractionListener() != null) {
            getInteractionListener().onVideoReward();
        }
    }

    @Override
    public IAdInteractionListener.IVideoAdInteractionListener.IRewardVideoInteractionListener getInteractionListener() {
        return adImpl != null ? adImpl.getInteractionListener() : null;
    }

    @Override
    public void stopPlayback() {
        // Clearing through adImpl cuts off both the interaction callbacks and the download
        // notifications, since both getters read them from there.
        if (adImpl != null) {
            adImpl.setInteractionListener(null);
            adImpl.setApkDownLoadListener(null);
        }
    }

    private void showDownloadConfirm(View view) {
        // Each direction reports once per page: the inherited isReady flag guards the first mute
        // report and isLoaded the first unmute report, both using the inherited currentSeconds as
        // progress.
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

    private void reportClick(View view) {
        // A feedback tap closes the page through the base class with both flags false.
        requestClose(false, false);
    }

    /**
     * Stores the press and release positions in screen (raw) and view-local coordinates, truncated
     * to int, along with wall-clock times. Other actions, such as move or cancel, are ignored.
     */
    private boolean recordTouch(View view, MotionEvent event) {
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                getInteractionInfo().setDownRawX((int) event.getRawX());
                getInteractionInfo().setDownRawY((int) event.getRawY());
                getInteractionInfo().setDownX((int) event.getX());
                getInteractionInfo().setDownY((int) event.getY());
                getInteractionInfo().setClickDownTime(System.currentTimeMillis());
                break;

            case MotionEvent.ACTION_UP:
                getInteractionInfo().setUpRawX((int) event.getRawX());
                getInteractionInfo().setUpRawY((int) event.getRawY());
                getInteractionInfo().setUpX((int) event.getX());
                getInteractionInfo().setUpY((int) event.getY());
                getInteractionInfo().setClickUpTime(System.currentTimeMillis());
                break;

            default:
                break;
        }
        // Returning false leaves the event unconsumed so the view still performs its click.
        return false;
    }

    private void onRewardClick(View view) {
        // The click arrives after ACTION_UP, so the report carries the press and release data that
        // recordTouch just stored.
        reportInteraction(view, getInteractionInfo());
    }


}
