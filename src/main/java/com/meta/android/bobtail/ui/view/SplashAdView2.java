/*
 * A splash ad view that loads the ad image into a foreground view and runs a five-second skip
 * countdown once the image has loaded. setInteractionListener starts loading when the action
 * controller is ready. A successful load starts the timer, calls onAdShow and reports exposure a
 * second later, while a failed load reports error 1009. Taps on the jump tip or on the whole root
 * container, chosen by splash config, record touch coordinates and go to bindInteraction, with a
 * two-second guard against repeats. The skip button reports a skip and cancels the timer, and when
 * the timer finishes it reports time over unless hasShownDialog is set.
 */
package com.meta.android.bobtail.ui.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import com.meta.android.bobtail.R;
import com.meta.android.bobtail.ads.api.listener.ApkDownloadListener;
import com.meta.android.bobtail.ads.api.listener.IAdInteractionListener;
import com.meta.android.bobtail.event.monitor.AdEventDispatcher;
import com.meta.android.bobtail.common.image.ImageLoader;
import com.meta.android.bobtail.common.image.ImageLoader.ImageLoadCallback;
import com.meta.android.bobtail.config.ad.AdConfigManager;
import com.meta.android.bobtail.manager.bean.SplashAdConfigBean;
import com.meta.android.solvario.manager.bean.ad.AdBean;
import com.meta.android.solvario.manager.bean.base.BaseAdBean;
import com.meta.android.bobtail.rewardvideo.BaseSplashAdView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Splash
 */
public class SplashAdView2 extends BaseSplashAdView implements View.OnClickListener {

    private ApkDownloadListener downloadListener;
    private IAdInteractionListener.ISplashAdInteractionListener interactionListener;
    /**
     * Null whenever no countdown is running (not started, finished, skipped or detached); onClose
     * relies on this.
     */
    private SkipCountDownTimer countDownTimer;
    private FrameLayout splashContainer;
    private ImageView foregroundView;
    private TextView skipTimeView;

    /**
     * Set by the first click and cleared 2000 ms later by initActionController, so taps inside
     * that window do not call bindInteraction again.
     */
    private final AtomicBoolean clickGuard = new AtomicBoolean(false);

    /**
     * Main-looper handler that posts the click-guard reset.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Splash
     *
     * @param context context
     * @param adBean  bean
     */
    public SplashAdView2(@NonNull Context context, @NonNull BaseAdBean adBean) {
        super(context, adBean);
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public void initView() {
        // With a non-null root, inflate attaches the layout to this view and returns that root.
        splashContainer = (FrameLayout) inflate(getContext(), getLayoutId(), this);
        foregroundView = splashContainer.findViewById(R.id.solvario_splash_foreground);
        skipTimeView = splashContainer.findViewById(R.id.solvario_splash_skip_time);
        LandingPageView landingPageView = splashContainer.findViewById(R.id.landingPageView);
        skipTimeView.setOnClickListener(this);
        showAppInfoDialog();
        // Removing the "%d" placeholder gives a bare skip label to show before the countdown
        // starts.
        String text = getResources().getString(R.string.solvario_txt_skip).replace("%d", "");
        if (!TextUtils.isEmpty(text)) {
            skipTimeView.setText(text);
        }
    }


    @SuppressLint("ClickableViewAccessibility")
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    private void showAppInfoDialog() {
        SplashAdConfigBean splashAdConfigBean = AdConfigManager.getInstance().getSplashAdConfig();
        // A missing config counts as standard; standard mode makes only the jump tip clickable,
        // otherwise the whole root container is.
        boolean isStandard = splashAdConfigBean != null ? splashAdConfigBean.isStandard() : true;
        ArrayList<View> list = new ArrayList<>();
        list.add(findViewById(isStandard ? R.id.solvarioSplashJumpTip : R.id.solvario_splash_root_container));
        for (final View view : list) {
            // The touch listener returns false, so the event still reaches click handling after
            // the down and up data has been recorded.
            view.setOnTouchListener(((v, event) -> recordTouch(v, event)));
            view.setOnClickListener(v -> onSplashClick(view));

        }
    }

    private void onSplashClick(View view) {
        // For non-internal-install ads this flag makes ticks show the bare label and stops
        // onFinish from calling onAdTimeOver.
        if (!adBean.isInternalInstall()) {
            hasShownDialog = true;
        }
        if (!clickGuard.get()) {
            clickGuard.set(true);
            bindInteraction(view, getAdInteractionInfo());
        }

        // Posted on every click, guarded or not, so the guard clears 2000 ms after the latest tap.
        handler.postDelayed(this::initActionController, 2000L);
    }

    /**
     * Stores screen-raw and view-local coordinates, truncated to int, plus wall-clock times for
     * down and up; other actions are ignored.
     */
    private boolean recordTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                getAdInteractionInfo().setDownRawX((int) event.getRawX());
                getAdInteractionInfo().setDownRawY((int) event.getRawY());
                getAdInteractionInfo().setDownX((int) event.getX());
                getAdInteractionInfo().setDownY((int) event.getY());
                getAdInteractionInfo().setClickDownTime(System.currentTimeMillis());
                break;
            case MotionEvent.ACTION_UP:
                getAdInteractionInfo().setUpRawX((int) event.getRawX());
                getAdInteractionInfo().setUpRawY((int) event.getRawY());
                getAdInteractionInfo().setUpX((int) event.getX());
                getAdInteractionInfo().setUpY((int) event.getY());
                getAdInteractionInfo().setClickUpTime(System.currentTimeMillis());
                break;
        }
        return false;
    }

    private void initActionController() {
        clickGuard.set(false);
    }

    @Override
    public void onClose() {
        // A null timer means no countdown is running, so time over is reported now; otherwise the
        // flag is cleared so ticks show seconds again and onFinish can report time over.
        if (countDownTimer == null) {
            if (interactionListener != null) {
                interactionListener.onAdTimeOver();
            }
        } else {
            hasShownDialog = false;
        }
    }

    @Override
    public IAdInteractionListener getAdInteractionListener() {
        return interactionListener;
    }

    @Override
    public ApkDownloadListener getApkDownloadListener() {
        return downloadListener;
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public void onClick(View v) {
        if (v.getId() == R.id.solvario_splash_skip_time) {
            if (interactionListener != null) {
                interactionListener.onAdSkip();
            }
            // Visibility and size metrics are filled in before the skip event is sent.
            getAdInteractionInfo().setExposureEffective(checkViewVisibility())
                    .setProgress(lastVisibilityState).setAdViewWidth(visibleWidth).setAdViewHeight(visibleHeight)
                    .setScreenWidth(screenWidth).setScreenHeight(screenHeight);
            AdEventDispatcher.reportFullscreenSkip(adBean, getAdInteractionInfo());
            // Cancelling and clearing stops onFinish from firing after a skip and makes onClose
            // treat the ad as over.
            if (countDownTimer != null) {
                countDownTimer.cancel();
                countDownTimer = null;
            }
        }
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    public void onDetachedFromWindow() {
        // Stops the countdown so its callbacks do not keep updating a detached view.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDetachedFromWindow();
    }

    public void setActivity(Activity activity) {
        activityRef = new WeakReference<>(activity);
        actionController.setActivity(getActivity());
    }

    public void setAdBean(AdBean adBean) {
        this.adBean = adBean;
        // The new bean's click id is copied into the shared interaction info used by later
        // reports.
        getAdInteractionInfo().setClickId(this.adBean.getClickid());
    }

    public void setDownLoadListener(ApkDownloadListener downloadListener) {
        this.downloadListener = downloadListener;
        actionController.setApkDownloadListener(getApkDownloadListener());
    }

    /**
     * @param interactionListener 开屏广告交互监听
     */
    public void setInteractionListener(IAdInteractionListener interactionListener) {
        // The cast throws ClassCastException unless the listener is a splash interaction listener.
        this.interactionListener = (IAdInteractionListener.ISplashAdInteractionListener) interactionListener;
        actionController.setInteractionListener(getAdInteractionListener());
        // The image loads only when the controller is ready; otherwise this call just stores the
        // listener.
        if (actionController.isReady()) {
            loadForeground();
        }
    }

    private void loadForeground() {
        foregroundView.setVisibility(VISIBLE);
        ImageLoadCallback callback = new ImageLoadCallback() {

            @Override
            public void onLoadSuccess() {
                // 5000 ms in total with a tick every 1000 ms.
                countDownTimer = new SkipCountDownTimer(5 * 1000, 1000);
                countDownTimer.start();
                if (interactionListener != null) {
                    interactionListener.onAdShow();
                }
                // A Handler created without a looper binds to the current thread; exposure is
                // measured one second after the show.
                new Handler().postDelayed(this::reportExposure, 1000);
            }

            private void reportExposure() {
                boolean visible = checkViewVisibility();
                getAdInteractionInfo().setExposureEffective(visible)
                        .setAdViewWidth(visibleWidth).setAdViewHeight(visibleHeight)
                        .setScreenWidth(screenWidth).setScreenHeight(screenHeight);
                AdEventDispatcher.reportShow(adBean, getAdInteractionInfo());
            }

            @Override
            public void onLoadFailed() {
                if (interactionListener != null) {
                    interactionListener.onAdShowError(1009,
                            "splash ad rendering failed");
                }
                // Error 1009 with the same message goes to both the listener and the event
                // dispatcher.
                AdEventDispatcher.reportVideoPlayError(adBean, getAdInteractionInfo()
                        .setShowErrCode(1009)
                        .setShowErrMsg("splash ad rendering failed"));
            }
        };
        ImageLoader.load(context, foregroundView, adBean.getMediaUrl(), callback);
    }

    private int getLayoutId() {
        return R.layout.solvario_splash_screen;
    }

    public class SkipCountDownTimer extends CountDownTimer {

        public SkipCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            String text = getResources().getString(R.string.solvario_txt_skip).replace("%d", "");
            if (!hasShownDialog) {
                // Seconds are rounded up and capped at 5: 5000 ms gives 6, capped to 5; 3990 ms
                // gives 3 + 1 = 4.
                final long skip = Math.min((millisUntilFinished / 1000 + 1), 5);
                text = String.format(getResources().getString(R.string.solvario_txt_skip), skip);
            }
            if (skipTimeView != null) {
                skipTimeView.setText(text);
            }
        }

        @Override
        public void onFinish() {
            // Clearing the reference lets onClose see that the countdown has ended.
            if (countDownTimer != null) {
                countDownTimer.cancel();
                countDownTimer = null;
            }
            getAdInteractionInfo().setExposureEffective(checkViewVisibility())
                    .setAdViewWidth(visibleWidth).setAdViewHeight(visibleHeight)
                    .setScreenWidth(screenWidth).setScreenHeight(screenHeight);
            // Time over is not reported while hasShownDialog is set.
            if (!hasShownDialog && interactionListener != null) {
                interactionListener.onAdTimeOver();
            }
        }
    }
}
