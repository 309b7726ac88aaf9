/*
 * Plays a full-screen rewarded video ad and then leads the user to a landing page, an ending page
 * or a close, depending on the ad and on config. The ad bean is fetched from AdCacheManager by the
 * load id in the intent. It is bound to an AdInteractionHandler, which takes clicks, playback
 * events and download progress and calls back into the activity to open dialogs or pages.
 * Subclasses supply the content view, the listeners and the lifecycle hooks through the abstract
 * methods. One shared AdInteractionInfo collects touch points, view size, click id and progress
 * for the click, exit and close reports. The isClosed and isFeedbackShown flags, together with the
 * landing page's visibility, decide whether the player may restart.
 */
package com.meta.android.bobtail.rewardvideo;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.meta.android.bobtail.R;
import com.meta.android.bobtail.ad.render.AdInteractionHandler;
import com.meta.android.bobtail.ad.render.ButtonTextProvider;
import com.meta.android.bobtail.ad.render.RandomParams;
import com.meta.android.bobtail.ads.api.listener.ApkDownloadListener;
import com.meta.android.bobtail.ads.api.listener.IAdInteractionListener;
import com.meta.android.bobtail.config.ad.AdConfigManager;
import com.meta.android.bobtail.apk.RecommendDialogs;
import com.meta.android.bobtail.feedback.FeedbackLimiter;
import com.meta.android.bobtail.event.monitor.AdEventDispatcher;
import com.meta.android.bobtail.a.player.VideoPlayer;
import com.meta.android.bobtail.a.player.VideoPlayerFactory;
import com.meta.android.bobtail.manager.bean.DownLoadDialogConfigBean;
import com.meta.android.solvario.manager.bean.base.AdTemplateBean;
import com.meta.android.bobtail.manager.bean.dsp.AdInteractionInfo;
import com.meta.android.bobtail.manager.core.download.AdCacheManager;
import com.meta.android.bobtail.manager.core.download.PlayCounter;
import com.meta.android.bobtail.manager.core.report.ReportCodeChecks;
import com.meta.android.bobtail.ui.view.AppDetailDialog;
import com.meta.android.bobtail.ui.view.DownloadDialog;
import com.meta.android.bobtail.ui.view.EndingPageView;
import com.meta.android.bobtail.ui.view.LandingPageView;
import com.meta.android.bobtail.ui.view.SafeTextureView;
import com.meta.android.bobtail.ui.view.VideoBottomView;
import com.meta.android.bobtail.util.Logger2;
import com.meta.android.bobtail.util.ToastUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 激励视频广告播放页
 */
public abstract class RewardVideoActivity extends Activity {
    private static final String TAG = RewardVideoActivity.class.getSimpleName();

    /**
     * Key used to fetch the ad bean from AdCacheManager in onCreate and to remove it again in
     * releaseResources; it is read from the intent extra load_id.
     */
    public String loadId;
    private boolean isFinishRequested;
    /**
     * 是否静音 默认有声
     */
    public boolean isMute;
    /**
     * Set once by setupOrientation; initViews and adjustViewSize read it, so setupOrientation must
     * run before either of them.
     */
    public boolean isLandscape = false;

    /**
     * Fetched from the cache in onCreate; most reports and dialogs dereference it, so an ad the
     * handler judges invalid makes onCreate finish before any view or player is set up.
     */
    public AdTemplateBean adBean;

    /**
     * Built on the first showDownloadConfirm call and reused by later calls.
     */
    private AlertDialog downloadDialog;

    private SafeTextureView videoTextureView;
    private VideoBottomView bottomView;
    private EndingPageView endingPageView;

    private LandingPageView landingPageView;
    public FrameLayout topLayout;

    /**
     * 当前进度 秒
     */
    public int currentSeconds = -1;
    /**
     * Whole seconds of video length, updated on each progress tick; the back-press exit report
     * uses it as the total.
     */
    private int totalDuration;

    /**
     * Not final because releaseResources sets it to null; the player callbacks null-check it for
     * that reason.
     */
    private AdInteractionHandler rewardController = new AdInteractionHandler();

    /**
     * getInteractionInfo returns this same instance, so a value written for one report stays set
     * for later reports.
     */
    private final AdInteractionInfo interactionInfo = new AdInteractionInfo();

    /**
     * 视频播放类
     */
    public VideoPlayer videoPlayer;

    public boolean isLoaded;

    public boolean isReady;
    /**
     * Set when playback ends (finishAd) or the handler cancels (markClosedAndFinish). Once true,
     * no dialog, landing page or onResume restarts the player, and finish() notifies onAdClose.
     */
    private boolean isClosed;
    /**
     * Ensures jump success is reported at most once, on the first landing load that is shown.
     */
    private boolean isLandingOpened;
    /**
     * True while a feedback dialog is open, so that onResume does not restart the video behind it.
     */
    private boolean isFeedbackShown;
    /**
     * Once true, requestClose shows a toast and returns, and closing the ending page goes straight
     * to reportAndFinish.
     */
    private boolean isFeedbackSubmitted;

    private ButtonTextProvider buttonTextProvider;
    private RandomParams randomParams;

    /**
     * 横竖屏设置
     */
    private void setupOrientation() {
        // Locks the requested orientation to the one current at launch, treating any non-landscape
        // value as portrait.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            isLandscape = true;
            Logger2.getInstance().debug(TAG, "orientation: ", "SCREEN_ORIENTATION_LANDSCAPE");
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            Logger2.getInstance().debug(TAG, "orientation: ", "SCREEN_ORIENTATION_PORTRAIT");
            isLandscape = false;
        }
    }

    /**
     * 设置view状态ui
     */
    private void hideSystemUi() {
        // Sticky immersive mode lets a swipe show the bars briefly without them staying; onCreate
        // calls this before setContentView.
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    private void initInteractionHandler() {
        // Routes the handler's callbacks back into the activity: a download request opens the app
        // dialog, cancel closes, a click opens the landing page, and download progress reaches the
        // bottom and ending views. This must run before isRewardReady, which asks the bound
        // handler whether the ad is valid.
        rewardController.bindAd(adBean, new AdInteractionHandler.AdActionCallback() {

            @Override
            public void onDownloadAction() {
                showDownloadDialogView();
            }

            @Override
            public void onCancel() {
                markClosedAndFinish();
            }

            @Override
            public void onMessage(String msg) {
                ToastUtils.show(getApplicationContext(), msg);
            }

            @Override
            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            public void onClickAction() {
                showLandingPage();
            }

            @Override
            public void onProgressUpdate(int progress) {
                updateProgress(progress);
            }

            @Override
            public void onViewClick(View view) {
                showDownloadConfirm(view);
            }
        });
        // These four calls run whether or not the ad later proves valid; the listeners come from
        // the subclass hooks.
        rewardController.setInteractionListener(getInteractionListener());
        rewardController.setApkDownloadListener(getDownloadListener());
        rewardController.setInteractionInfo(getInteractionInfo());
        rewardController.attachActivity(this);
    }

    /**
     * 显示下载确认弹窗
     */
    private void showDownloadConfirm(View view) {
        // Texts come from the confirm-dialog config. An empty confirm or cancel text falls back to
        // a string resource, while an empty close text leaves out the neutral button.
        if (downloadDialog == null) {

            DownLoadDialogConfigBean dialogConfigBean = AdConfigManager.getInstance().getConfirmDialogConfig();
            String confirm = dialogConfigBean.getConfirmText();
            String cancel = dialogConfigBean.getCancelText();
            String close = dialogConfigBean.getCloseText();

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage(getResources().getString(R.string.solvario_reward_confirm_download));
            // Not cancelable, so back presses and outside taps cannot dismiss it; the user has to
            // press a button.
            builder.setCancelable(false);
            // 确认框
            builder.setPositiveButton(TextUtils.isEmpty(confirm) ? getResources().getString(R.string.solvario_confirm_immediately) : confirm, (dialog, which) -> {
                dialog.dismiss();
                // Confirm reports false to both calls; cancel and close both report true, so the
                // handler cannot tell those two apart.
                rewardController.reportInternalClick(false, view);
                rewardController.reportVideoPlayed(false);
            });

            // 稍后再说
            builder.setNegativeButton(TextUtils.isEmpty(cancel) ? getResources().getString(R.string.solvario_confirm_later) : cancel, (dialog, which) -> {
                dialog.dismiss();
                rewardController.reportInternalClick(true, view);
                rewardController.reportVideoPlayed(true);
            });
            // 是否显示关闭按钮
            if (!TextUtils.isEmpty(close)) {
                builder.setNeutralButton(close, (dialog, which) -> {
                    dialog.dismiss();
                    rewardController.reportInternalClick(true, view);
                    rewardController.reportVideoPlayed(true);
                });
            }
            downloadDialog = builder.create();
        }
        downloadDialog.show();
    }

    @SuppressLint("ClickableViewAccessibility")
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    private void bindViewListeners() {

        // Bottom view clicks pass through onInteraction to the handler with whatever
        // AdInteractionInfo the view supplies.
        bottomView.bindData(adBean, buttonTextProvider, randomParams, this::onInteraction);

        endingPageView.bindData(adBean, buttonTextProvider, randomParams, new EndingPageView.Listener2() {
            @Override
            public void onClose() {
                // If a click was already reported or feedback was submitted, the page closes at
                // once. Otherwise requestClose(true, true) offers the uninterested dialog when
                // FeedbackLimiter allows it and closes afterwards, or closes right away when it
                // does not.
                if (rewardController.isInteractionReported()
                        || isFeedbackSubmitted) {
                    reportAndFinish();
                } else {
                    Logger2.getInstance().debug(TAG, "endingPageView onClose");
                    requestClose(true, true);
                }
            }

            @Override
            public void onClick(View v, AdInteractionInfo info, int clickType) {
                rewardController.handleVideoEndClick(v, info, clickType);
            }
        });

        // 由配置控制是否监听视频点击
        Map<String, Boolean> stringBooleanMap = AdConfigManager.getInstance()
                .getClickableViewConfig(getVideoPageType());

        // Config for the current page type wins; the ad's own map is used only when config returns
        // null. The video surface becomes tappable only when its key maps to true, and a missing
        // key or false leaves it inert.
        if (stringBooleanMap == null) {
            stringBooleanMap = adBean.getVideoPlayClickableView().getClickableMap();
        }
        Boolean aBoolean = stringBooleanMap.get("videoTextureView");
        if (aBoolean != null && aBoolean) {
            // The touch listener records coordinates first, then the click passes them to
            // reportInteraction through reportClick.
            videoTextureView.setOnTouchListener(this::recordTouch);
            videoTextureView.setOnClickListener(this::reportClick);
        }
    }

    /**
     * 获取视频页的样式类别
     */
    private int getVideoPageType() {
        // Returns 0 when the ad or its style config is missing; a present style config is expected
        // to carry a video page config.
        if (adBean != null && adBean.getAdStyleConfigBean() != null) {
            return adBean.getAdStyleConfigBean().getVideoPageConfig().getPageType();
        }

        return 0;
    }

    private void initViews() {
        // The subclass view replaces whatever topLayout holds; if the layout has no topLayout, the
        // created view is not attached.
        topLayout = (FrameLayout) findViewById(R.id.topLayout);
        View mContainer = createContentView();
        if (this.topLayout != null) {
            this.topLayout.removeAllViews();
            this.topLayout.addView(mContainer);
        }

        // These lookups run after the content view is added, so ids defined inside it are found as
        // well.
        this.videoTextureView = (SafeTextureView) findViewById(R.id.videoTextureView);
        this.bottomView = (VideoBottomView) this.findViewById(R.id.bottomLayout_container);
        this.landingPageView = (LandingPageView)this.findViewById(R.id.landingPageView);
        this.endingPageView = (EndingPageView) this.findViewById(R.id.endingPageView);
        // In landscape the video container gets a fixed background color behind a video that may
        // not fill the width.
        if (this.isLandscape) {
            this.findViewById(R.id.videoAd).setBackgroundColor(-16777216);
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    private void showPostPlayPage() {
        // Three outcomes after playback. Ads for which isTypedCode32796 holds for their type and
        // DSP id skip the ending page and open the landing page, and closing that page finishes
        // the activity. Media types with an ending page animate it in. All others report close and
        // finish.
        if (ReportCodeChecks.isTypedCode32796(this.adBean.getType(), this.adBean.getDspId())) {
            this.topLayout.setVisibility(View.GONE);
            this.bottomView.setVisibility(View.GONE);
            this.landingPageView.setVisibility(View.GONE);
            this.showLandingPage();
        } else if (AdConfigManager.getInstance().hasEndingPage(this.adBean.getMediaType())) {
            this.topLayout.setVisibility(View.GONE);
            this.bottomView.setVisibility(View.GONE);
            this.landingPageView.setVisibility(View.GONE);
            this.endingPageView.animateIn();
        } else {
            this.reportAndFinish();
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    private void showLandingPage() {
        // Skipped once isClosed is set, since playback is already over by then.
        if (!this.isClosed) {
            videoPlayer.pause();
        }

        // The listener is rebuilt on each call; isLandingOpened is a field, so jump success is
        // still reported only once per activity.
        landingPageView.bindAd(this, adBean, new LandingPageView.PageListener() {
            @Override
            public void onLoadStarted() {
            }

            @Override
            public void onLoadFinished(boolean isShown) {
                if (isShown && !isLandingOpened) {
                    isLandingOpened = true;
                    AdEventDispatcher.reportJumpSuccess(adBean, PlayCounter.getInstance().getCount());

                }
            }

            @Override
            public void onClose() {
                // For isTypedCode32796 ads the landing page is the last page, so closing it ends
                // the activity. For the others it hides the page and resumes the video unless
                // playback has ended.
                if (ReportCodeChecks.isTypedCode32796(adBean.getType(), adBean.getDspId())) {
                    reportAndFinish();
                } else {
                    landingPageView.hideWithAnimation();
                    if (!isClosed) {
                        videoPlayer.start();
                    }
                }
            }
        }, getDownloadListener(), getInteractionInfo());

        this.landingPageView.showWithAnimation();
    }

    /**
     * 广告播放结束
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public void onPlayEnd() {
        // Runs the same end sequence as natural completion and then stops the player;
        // onPlayFinished is not called on this path.
        this.finishAd();
        if (videoPlayer != null) {
            videoPlayer.stop();
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    private void finishAd() {
        // isClosed must be set before showPostPlayPage so the landing page neither pauses nor
        // restarts a finished video.
        this.isClosed = true;
        this.notifyAdReady();
        this.showPostPlayPage();
    }

    private void initVideoPlayer() {
        // The player renders into videoTextureView, so initViews must have run first.
        videoPlayer = VideoPlayerFactory.create(videoTextureView);
        // loadExtraConfig has already read isMute from the intent by this point.
        videoPlayer.setMuted(isMute);
        videoPlayer.setPlayerListener(new VideoPlayer.PlayerListener() {
            @Override
            public void onPlayStart(VideoPlayer videoPlayerTemplate) {
                Logger2.getInstance().debug(TAG, "onPlayStart", videoPlayerTemplate);
                // Once the real dimensions are known, the surface is resized to keep the aspect
                // ratio, and the duration becomes the total in the shared interaction info.
                adjustViewSize(videoTextureView, videoPlayerTemplate.getVideoWidth(), videoPlayerTemplate.getVideoHeight());
                getInteractionInfo().setTotal(videoPlayerTemplate.getDuration());
                if (rewardController != null) {
                    rewardController.getVideoPlayCallback().onPlayStart(videoPlayerTemplate);
                }
            }

            @Override
            public void onPlayError(VideoPlayer player, int playerVersion, int playerState, int code, String message) {
                Logger2.getInstance().debug(TAG, "onPlayError", player, code, message);
                if (rewardController != null) {
                    rewardController.getVideoPlayCallback().onPlayError(player, playerVersion, playerState, code, message);
                }
                // Saves the reached seconds before finishing; finish() notifies onAdClose only if
                // isClosed was already set.
                PlayCounter.getInstance().setCount(currentSeconds);
                finish();
            }

            @Override
            public void onPlayResume(VideoPlayer videoPlayerTemplate) {
                Logger2.getInstance().debug(TAG, "onPlayResume", videoPlayerTemplate);
                if (rewardController != null) {
                    rewardController.getVideoPlayCallback().onPlayResume(videoPlayerTemplate);
                }
            }

            @Override
            public void onProgress(int msec, int totalTime) {
                // The subclass hook receives the raw millisecond position and total through its
                // what and extra parameters.
                onVideoSizeChanged(msec, totalTime);
                // Integer division truncates: msec 15500 with totalTime 30000 gives currentSeconds
                // 15 and totalDuration 30.
                currentSeconds = msec / 1000;
                totalDuration = totalTime / 1000;
                // PlayCounter holds the same second count for reportAndFinish and the jump-success
                // report; releaseResources resets it.
                PlayCounter.getInstance().setCount(currentSeconds);
                if (rewardController != null) {
                    rewardController.reportVideoProgress(adBean, msec, totalTime);
                }
            }

            @Override
            public void onPlayStop(VideoPlayer t) {
                Logger2.getInstance().debug(TAG, "onPlayStop", t);
            }

            @Override
            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            public void onPlayComplete(VideoPlayer player) {
                Logger2.getInstance().debug(TAG, "onPlayComplete", player);
                if (rewardController != null) {
                    rewardController.getVideoPlayCallback().onPlayComplete(player);
                }
                // Completion marks the ad closed and ready and shows the post-play page before the
                // subclass's onPlayFinished hook runs.
                finishAd();
                onPlayFinished();
            }

            @Override
            public void onPlayPause(VideoPlayer t) {
                Logger2.getInstance().debug(TAG, "onPlayPause", t);
                if (rewardController != null) {
                    rewardController.getVideoPlayCallback().onPlayPause(t);
                }
            }
        });
        if (adBean != null) {
            String videoPath;
            // A cached local copy of the video is preferred over the media URL.
            if (adBean.getBaseAdExtraInfoBean().getCachedVideoFile() != null) {
                videoPath = adBean.getBaseAdExtraInfoBean().getCachedVideoFile().getAbsolutePath();
            } else {
                videoPath = adBean.getMediaUrl();
            }
            videoPlayer.setDataSource(videoPath);
        }
    }


    private void loadExtraConfig() {
        Intent intent = getIntent();
        // The extras map is optional, and is_mute is applied only when present. Its value must be
        // a Boolean because the cast unboxes it; any other type throws ClassCastException.
        HashMap<String, Object> extraInfo = (HashMap<String, Object>) intent.getSerializableExtra("extraInfo");
        if (extraInfo != null && extraInfo.size() > 0) {
            Object isMute = extraInfo.get("is_mute");
            if (isMute != null) {
                this.isMute = (boolean) extraInfo.get("is_mute");
            }
        }
        Logger2.getInstance().debug(TAG, "config silent", isMute);
        // randomParams is created here, so this must run before bindViewListeners, which passes it
        // to both views.
        randomParams = new RandomParams();
        Logger2.getInstance().debug(TAG, "random comments", randomParams.getTimeoutMs());
        Logger2.getInstance().debug(TAG, "random evaluation", randomParams.getScale());
    }


    @Override
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must come before setContentView, and setupOrientation sets
        // isLandscape before initViews reads it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setupOrientation();
        hideSystemUi();
        setContentView(R.layout.solvario_activity_reward_video);
        // Posted to the decor view so it runs after the first layout pass, when videoAd has a
        // measured size; read directly here, the size would still be 0.
        getWindow().getDecorView().post(() -> {
            getInteractionInfo().setAdViewWidth(findViewById(R.id.videoAd).getWidth());
            getInteractionInfo().setAdViewHeight(findViewById(R.id.videoAd).getHeight());
        });
        loadId = getIntent().getStringExtra("load_id");
        // The handler bound below judges whether this bean is valid. An invalid ad finishes
        // without creating any views or player.
        adBean = (AdTemplateBean) AdCacheManager.getInstance().getBean(loadId);
        loadAdData(loadId);
        initInteractionHandler();
        // Order matters: buttonTextProvider and randomParams feed bindViewListeners, and initViews
        // supplies the texture view that initVideoPlayer renders into.
        if (isRewardReady()) {
            getInteractionInfo().setClickId(adBean.getClickid());
            buttonTextProvider = new ButtonTextProvider(adBean.getType(), adBean.getDownloadUrl(), adBean.getDownloadPkg(), adBean.getWebUrl());
            loadExtraConfig();
            initViews();
            bindViewListeners();
            initVideoPlayer();
        } else {
            // On this path views and player stay null, which is why onPause, onResume,
            // updateProgress and releaseResources null-check them.
            finish();
        }
    }

    private boolean isRewardReady() {
        return rewardController.isAdValid();
    }

    /**
     * Stores down and up positions, both screen-absolute and view-relative, with wall-clock times
     * into the shared info; other actions such as moves are ignored.
     */
    private boolean recordTouch(View view, MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_UP:
                interactionInfo.setUpRawX((int) motionEvent.getRawX());
                interactionInfo.setUpRawY((int) motionEvent.getRawY());
                interactionInfo.setUpX((int) motionEvent.getX());
                interactionInfo.setUpY((int) motionEvent.getY());
                interactionInfo.setClickUpTime(System.currentTimeMillis());
                break;
            case MotionEvent.ACTION_DOWN:
                interactionInfo.setDownRawX((int) motionEvent.getRawX());
                interactionInfo.setDownRawY((int) motionEvent.getRawY());
                interactionInfo.setDownX((int) motionEvent.getX());
                interactionInfo.setDownY((int) motionEvent.getY());
                interactionInfo.setClickDownTime(System.currentTimeMillis());
                break;
            default:
                break;
        }
        // Returning false leaves the event unconsumed, so the view's click listener still fires.
        return false;
    }

    /**
     * Hook called from releaseResources before the player is released.
     */
    public abstract void stopPlayback();

    /**
     * initViews puts its result in place of topLayout's children.
     */
    public abstract View createContentView();

    /**
     * Called on every progress tick with the position and total in milliseconds.
     */
    public abstract void onVideoSizeChanged(int what, int extra);

    /**
     * Called from finishAd when playback ends, before the post-play page is shown.
     */
    public abstract void notifyAdReady();

    private void reportClick(View v) {
        reportInteraction(v, interactionInfo);
    }


    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public void reportInteraction(View view, AdInteractionInfo info) {
        rewardController.handleClickWithInfo(view, info);
    }

    private void onInteraction(View v, AdInteractionInfo info) {
        reportInteraction(v, info);
    }

    /**
     * Called in onCreate with the intent's load id, right after the bean is fetched and before the
     * handler is bound.
     */
    public abstract void loadAdData(String loadId);

    private void markClosedAndFinish() {
        // Setting isClosed before finish() makes finish() notify onAdClose.
        if (!isFinishRequested) {
            isFinishRequested = true;
        }
        isClosed = true;
        finish();
    }

    public void requestClose(boolean needFeedback, boolean isCancel) {
        // Outcomes: if feedback was already submitted, a toast shows and the activity stays open.
        // With needFeedback and FeedbackLimiter allowing, the uninterested dialog opens. With
        // needFeedback but the limiter refusing, the activity closes only when isCancel is true.
        // Without needFeedback, the plain feedback dialog opens.
        if (isFeedbackSubmitted) {
            ToastUtils.show(this, getResources().getString(R.string.solvario_reward_feedback_submitted));
            return;
        }
        if (needFeedback) {
            if (FeedbackLimiter.canShowCreativeFeedback(this, adBean.getId())) {
                showFeedbackDialogWithAction(isCancel);
            } else if (isCancel) {
                reportAndFinish();
            }
        } else {
            showFeedbackDialog();
        }
    }

    private void showFeedbackDialog() {
        Logger2.getInstance().debug(TAG, "showFeedbackDialog");
        // Dismiss and submit both clear isFeedbackShown and resume the video unless playback has
        // ended.
        RecommendDialogs.showFeedbackDialog(this, new RecommendDialogs.DialogClickListener() {
            @Override
            public void onDismiss() {
                Logger2.getInstance().debug(TAG, "onDismiss");
                isFeedbackShown = false;
                if (!isClosed && videoPlayer != null) {
                    videoPlayer.start();
                }
            }

            @Override
            public void onSubmit(int index, String content) {
                Logger2.getInstance().debug(TAG, "onItemClick", index, content);
                // Reported with 0 here, while the uninterested dialog reports 1; this dialog does
                // not record anything with FeedbackLimiter.
                AdEventDispatcher.reportFeedback(adBean, index, content,
                        0);
                ToastUtils.show(RewardVideoActivity.this, getResources().getString(R.string.solvario_reward_thank_you_feedback));
                isFeedbackSubmitted = true;
                isFeedbackShown = false;
                if (!isClosed && videoPlayer != null) {
                    videoPlayer.start();
                }
            }
        });

        // Pausing and setting isFeedbackShown keeps onResume from restarting the video while the
        // dialog is open.
        if (!isClosed && videoPlayer != null) {
            videoPlayer.pause();
        }
        isFeedbackShown = true;
    }

    /**
     * Passed to the interaction handler, and also to the landing page in showLandingPage.
     */
    public abstract ApkDownloadListener getDownloadListener();

    /**
     * finish() also reads this; a null listener skips the onAdClose call.
     */
    public abstract IAdInteractionListener.IVideoAdInteractionListener getInteractionListener();

    /**
     * Called only after natural completion, once finishAd has run.
     */
    public abstract void onPlayFinished();

    @Override
    public void onBackPressed() {
        // A landing page that has history navigates back inside itself. Otherwise the exit is
        // reported with the current progress and total, and feedback is offered only when no click
        // was reported and the player position is below 5000. super.onBackPressed is not called,
        // so back alone does not close the activity.
        if (landingPageView != null && landingPageView.isLandingShown() && landingPageView.canGoBack()) {
            Logger2.getInstance().debug(TAG, "goBack");
            landingPageView.goBack();
        } else {
            Logger2.getInstance().debug(TAG, "onBackPressed");
            AdEventDispatcher.reportVideoExit(adBean,
                    getInteractionInfo().setProgress(currentSeconds).setTotal(totalDuration));
            if (!rewardController.isInteractionReported() && this.videoPlayer.getCurrentPosition() < 5000) {
                // 展示反馈
                requestClose(true, false);
            }
        }
    }

    public void reportAndFinish() {
        // Progress comes from PlayCounter, the last whole-second position stored by onProgress or
        // by the error path.
        AdEventDispatcher.reportClose(adBean, getInteractionInfo()
                .setProgress(PlayCounter.getInstance().getCount()));
        finish();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    public AdInteractionInfo getInteractionInfo() {
        return interactionInfo;
    }


    @Override
    public void finish() {
        // onAdClose is sent only when isClosed is set. A finish from an invalid ad in onCreate, or
        // from a playback error before the end, sends nothing.
        if (getInteractionListener() != null && isClosed) {
            getInteractionListener().onAdClose();
        }
        super.finish();
    }

    /**
     * 设置绘制widget尺寸
     *
     * @param view   需要调整的view
     * @param width  视频宽
     * @param height 视频高
     */
    private void adjustViewSize(View view, int width, int height) {
        // Portrait fills the screen width and scales the height. For example, a 1280x720 video on
        // a 1080x2340 screen gets 720*1080/1280 = 607 px after truncation. Landscape fills the
        // height and scales the width, so a 1080 px high screen gives 1080*1280/720 = 1920 px. A
        // result reaching the screen size becomes MATCH_PARENT.
        ViewGroup.LayoutParams params = view.getLayoutParams();
        int screenW = getResources().getDisplayMetrics().widthPixels;
        int screenH = getResources().getDisplayMetrics().heightPixels;
        if (height <= 0 || width <= 0) {
            //没有可用的视频长宽
            if (height <= width) {
                params.width = width;
                params.height = height;
            } else {
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            }
        } else {
            //有效值
            if (isLandscape) {
                //横屏
                params.height = screenH;
                // Multiplying before dividing avoids losing the fraction to an early integer
                // truncation.
                params.width = screenH * width / height;
                if (params.width >= screenW) {
                    params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                }
            } else {
                params.width = screenW;
                params.height = height * screenW / width;
                if (params.height >= screenH) {
                    params.height = ViewGroup.LayoutParams.MATCH_PARENT;
                }
            }
        }

        view.setLayoutParams(params);
    }

    private void showDownloadDialogView() {
        // Texts come from the download-dialog config and are passed on as they are; unlike
        // showDownloadConfirm, empty texts are not replaced here.
        DownLoadDialogConfigBean dialogConfigBean = AdConfigManager.getInstance()
                .getDownloadDialogConfig();
        String confirm = dialogConfigBean.getConfirmText();
        String cancel = dialogConfigBean.getCancelText();
        String close = dialogConfigBean.getCloseText();

        RecommendDialogs.showAdDialog(this, adBean.getAdAppInfoBean(), adBean.getIcon(), confirm, cancel, close,
                new DownloadDialog.DownloadDialogListener() {
                    @Override
                    public void onDetailClick(Dialog dialog) {
                        // The app-detail dialog takes this dialog's place; its own back and
                        // download buttons go through handleDialogChoice just as this one's do.
                        dialog.dismiss();
                        showAppInfo();
                        rewardController.reportAppDetailClick();
                    }

                    @Override
                    public void onDownloadClick(Dialog dialog) {
                        handleDialogChoice(dialog, true);
                    }

                    @Override
                    public void onCancelClick(Dialog dialog) {
                        handleDialogChoice(dialog, false);
                    }

                    @Override
                    public void onPrivacyClick(Dialog dialog) {
                        // The privacy text opens over this dialog without dismissing it.
                        showPrivacy();
                        rewardController.reportPrivacyClick();
                    }
                });
    }

    private void showFeedbackDialogWithAction(boolean isCancel) {
        // isCancel decides whether the activity closes after the dialog, on both dismiss and
        // submit; submit also records the click with FeedbackLimiter for this ad's id.
        RecommendDialogs.showUninterestedDialog(1, this, new RecommendDialogs.DialogClickListener() {
            @Override
            public void onDismiss() {
                Logger2.getInstance().debug(TAG, "onDismiss", isCancel);
                isFeedbackShown = false;
                if (!isClosed && videoPlayer != null) {
                    videoPlayer.start();
                }
                if (isCancel) {
                    reportAndFinish();
                }
            }

            @Override
            public void onSubmit(int index, String content) {
                Logger2.getInstance().debug(TAG, "onItemClick", index, content, isCancel);
                AdEventDispatcher.reportFeedback(adBean, index, content,
                        1);
                ToastUtils.show(RewardVideoActivity.this, getResources().getString(R.string.solvario_reward_thank_you_feedback));
                isFeedbackSubmitted = true;
                isFeedbackShown = false;
                if (!isClosed && videoPlayer != null) {
                    videoPlayer.start();
                }
                FeedbackLimiter.markCreativeFeedbackClicked(RewardVideoActivity.this, adBean.getId());

                if (isCancel) {
                    reportAndFinish();
                }
            }
        });

        // Pausing and setting isFeedbackShown keeps onResume from restarting the video while the
        // dialog is open.
        if (!isClosed && videoPlayer != null) {
            videoPlayer.pause();
        }
        isFeedbackShown = true;
    }

    private void handleDialogChoice(Dialog dialog, boolean isDownload) {
        // Shared by the download and app-detail dialogs. The dialog is dismissed first; a confirm
        // then reports and starts the download, and anything else reports a cancel.
        dialog.dismiss();
        if (isDownload) {
            rewardController.reportDownloadConfirm();
            rewardController.startDownload();
        } else {
            rewardController.reportDownloadCancel();
        }
    }

    private void showPrivacy() {
        // Dismissing is the only action on the text dialog; nothing is reported.
        RecommendDialogs.showTextDialog(this, adBean.getAdAppInfoBean().getPrivacyAgreement(), dialog -> dismissDialog(dialog));
    }

    private static void dismissDialog(AlertDialog dialog) {
        dialog.dismiss();
    }

    private void showAppInfo() {
        RecommendDialogs.showAppInfoDialog(this, adBean.getAdAppInfoBean(), new AppDetailDialog.AppDetailListener() {
            @Override
            public void onBackClick(AlertDialog dialog) {
                handleDialogChoice(dialog, false);
            }

            @Override
            public void onPrivacyClick(AlertDialog dialog) {
                showPrivacy();
                rewardController.reportPrivacyClick();
            }

            @Override
            public void onDownloadClick(AlertDialog dialog) {
                handleDialogChoice(dialog, true);
            }
        });
    }

    private void releaseResources() {
        // Runs from onDestroy. The subclass stops playback, the player is released, and the cached
        // ad and play counter are cleared. The handler is then dropped, so later null-checked
        // player callbacks no longer forward to it.
        Logger2.getInstance().debug(TAG, currentSeconds, totalDuration);
        stopPlayback();
        if (videoPlayer != null) {
            videoPlayer.release();
        }
        AdCacheManager.getInstance().removeAd(loadId);
        PlayCounter.getInstance().reset();
        rewardController = null;
    }

    @Override
    public void onDestroy() {
        releaseResources();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Screen-on is held only while the activity is resumed; the video is paused only if it is
        // playing.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // 如果正在播放，则暂停
        if (videoPlayer != null) {
            if (videoPlayer.isPlaying()) {
                videoPlayer.pause();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Also stays paused while a landing page is shown, so returning to the app does not play
        // audio behind it.
        if (videoPlayer != null) {
            // 未在播放、未结束且未显示反馈弹窗时继续播放
            if (!videoPlayer.isPlaying() && !isClosed
                    && !isFeedbackShown
                    && (landingPageView == null || !landingPageView.isLandingShown())) {
                videoPlayer.start();
            }
        }
    }

    /**
     * 更新下载进度
     */
    private void updateProgress(int progress) {
        // Progress can arrive from the handler bound in onCreate even when the views were never
        // created, hence the null checks; both views receive the same value.
        if (bottomView != null) {
            bottomView.onDownloadProgress(progress);
        }
        if (endingPageView != null) {
            endingPageView.onDownloadProgress(progress);
        }
    }

}
