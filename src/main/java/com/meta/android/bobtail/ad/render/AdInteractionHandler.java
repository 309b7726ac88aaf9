/*
 * Runs the business side of one ad's interaction, with no views of its own. After bindAd,
 * attachActivity and setInteractionInfo, clicks are routed by install mode and ad type into a
 * deeplink launch, a market jump, an install, an app launch or an APK download. Video and download
 * progress come back through the nested callback classes, which hold the handler weakly. The
 * handler shares adBean, interactionInfo, the progress and duration fields, and a set of boolean
 * flags with those classes; the flags keep most stats events to one report per handler instance.
 * isAdValid must run before clicks on internal-install ads, because it creates the callback that
 * reportInternalClick posts.
 */
package com.meta.android.bobtail.ad.render;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.RequiresApi;

import com.meta.android.bobtail.R;
import com.meta.android.bobtail.ads.api.listener.ApkDownloadListener;
import com.meta.android.bobtail.ads.api.listener.IAdInteractionListener;
import com.meta.android.bobtail.ads.api.listener.InstallGuideListener;
import com.meta.android.bobtail.ads.api.listener.InternalDownloadListener;
import com.meta.android.bobtail.apk.ApkManager;
import com.meta.android.bobtail.apk.PackageInstallReceiver;
import com.meta.android.bobtail.config.ad.AdConfigManager;
import com.meta.android.bobtail.event.monitor.AdEventDispatcher;
import com.meta.android.bobtail.a.player.VideoPlayer;
import com.meta.android.bobtail.manager.bean.DownLoadDialogConfigBean;
import com.meta.android.solvario.manager.bean.base.AdTemplateBean;
import com.meta.android.solvario.manager.bean.base.BaseAdBean;
import com.meta.android.bobtail.manager.bean.dsp.AdInteractionInfo;
import com.meta.android.bobtail.manager.core.download.AdCacheManager;
import com.meta.android.bobtail.manager.core.download.PlayCounter;
import com.meta.android.bobtail.manager.core.report.ExternalAdReporter;
import com.meta.android.bobtail.stats.report.AdStatsEvents;
import com.meta.android.bobtail.manager.core.AdSdkConfigHolder;
import com.meta.android.bobtail.util.DisplayUtil2;
import com.meta.android.bobtail.util.IntentUtil;
import com.meta.android.bobtail.util.PackageUtil2;
import com.meta.android.bobtail.util.RomUtils;
import com.meta.android.bobtail.util.ThreadPool;

import java.lang.ref.WeakReference;

/**
 * 广告交互处理（handler里面包含 业务功能 逻辑处理，只需要监听事件回调即可） 不包含view及交互事件
 * 点击事件处理、安装应用交互、下载、打开、上报等
 *
 */
public class AdInteractionHandler {

    /**
     * Set only by attachActivity when it is given a non-null activity. Several methods dereference
     * the reference itself, so attachActivity must run before any click or download path.
     */
    private WeakReference<Activity> activityRef;
    /**
     * The application context of the attached activity. Market, app and deeplink launches and the
     * orientation lookup use it, so those calls do not depend on the activity.
     */
    private Context appContext;
    /**
     * Set by bindAd. Only isAdValid and isReady null-check it; every other path assumes an ad is
     * bound.
     */
    private BaseAdBean adBean;

    /**
     * The UI-side callback set by bindAd. Each use is null-checked, so a handler without one still
     * reports events.
     */
    private AdActionCallback actionCallback;
    /**
     * Created by bindAd, or lazily by getVideoPlayCallback when bindAd has not run yet.
     */
    private VideoPlayCallback videoPlayCallback;

    /**
     * Created only by isAdValid, and only for internal-install ads. reportInternalClick posts it
     * only when it is non-null.
     */
    private InternalDownloadCallback internalDownloadCallback;
    /**
     * Handed to each ApkDownloadCallback when startDownloadTask builds it, so changing this field
     * affects only downloads started afterwards.
     */
    private ApkDownloadListener apkDownloadListener;
    /**
     * Host-facing listener for show, click, error and completion callbacks. Every use is
     * null-checked.
     */
    private IAdInteractionListener interactionListener;

    /**
     * 是否已经上报过点击
     */
    private boolean clickReported;

    /**
     * 是否已经发送过深链失败的事件
     */
    private boolean sentDeeplinkFailEvent;

    /**
     * 是否已发送过下载开始事件
     */
    private boolean downloadStarted;

    /**
     * 是否发过安装开始事件
     */
    private boolean installStarted;

    /**
     * 是否发送过跳转市场成功事件
     */
    private boolean installGuideStarted;

    /**
     * 是否发送过打开应用事件
     */
    private boolean sentOpenEvent;

    /**
     * 是否发送过类型1的点击事件
     */
    private boolean sentLinkClickEvent;

    /**
     * 是否发送过其他类型的点击事件
     */
    private boolean sentActionEvent;

    /**
     * 是否发送过深链接事件
     */
    private boolean sentDeeplinkEvent;

    /**
     * 是否发送过内部点击事件
     */
    private boolean sentInternalClickEvent;

    /**
     * 是否发送过四分之一播放事件
     */
    private boolean sentQuarterEvent;

    /**
     * 是否发送过二分之一播放事件
     */
    private boolean sentHalfEvent;

    /**
     * 是否发送过四分之三播放事件
     */
    private boolean sentThreeQuarterEvent;

    /**
     * 是否发送过开始播放事件
     */
    private boolean sentPlayStartEvent;

    /**
     * 是否正常播放中 发送过开始播放事件
     */
    private boolean playStarted;

    /**
     * 是否发送过显示事件
     */
    private boolean sentAppDetailClickEvent;

    /**
     * 是否发送过播放结束事件
     */
    private boolean sentDownloadCancelEvent;

    /**
     * 是否发送过播放事件
     */
    private boolean sentPrivacyClickEvent;

    /**
     * 是否发送过关闭事件
     */
    private boolean sentDownloadConfirmEvent;

    /**
     * 最近一次跳转市场的结果
     */
    private boolean downloadResult;

    /**
     * Written by VideoPlayCallback.onProgress as the player's total divided by 1000. It goes into
     * reports as the total next to progress.
     */
    private int duration;
    /**
     * Written by VideoPlayCallback.onProgress as the player's current value divided by 1000.
     * Click, deeplink, install and launch reports use it as their progress.
     */
    private int progress = 0;

    /**
     * One shared instance. Many call sites call its setters and pass the result to
     * AdEventDispatcher without a null check, and ApkDownloadCallback captures it when a download
     * starts.
     */
    private AdInteractionInfo interactionInfo;

    /**
     * Completion callback for IntentUtil.openMarket. A failure reports a market-jump failure on
     * every call and clears downloadResult. A success reports the jump only the first time, and
     * sets the flag that tryJumpMarket returns.
     */
    private void handleInstallCheck(boolean success, String errMsg) {
        if (!success) {
            AdEventDispatcher.reportMarketJumpFail(adBean, errMsg);
            downloadResult = false;
            return;
        }
        if (!installGuideStarted) {
            installGuideStarted = true;
            AdEventDispatcher.reportMarketJump(adBean);
        }
        downloadResult = true;
    }

    /**
     * Completion callback for IntentUtil.startInstall. Only failures are reported, and every
     * failure is.
     */
    private void reportInstallFail(boolean success, String errMsg) {
        if (!success) {
            AdEventDispatcher.reportInstallFail(adBean, errMsg);
        }
    }

    /**
     * Completion callback for launchApp. The false argument marks the failure as a plain app
     * launch rather than a deeplink.
     */
    private void reportOpenFail(boolean success, String errMsg) {
        if (!success) {
            AdEventDispatcher.reportLaunchFail(adBean, false, errMsg);
        }
    }

    /**
     * Completion callback for openDeepLink. The true argument marks the launch failure as a
     * deeplink failure.
     */
    private void reportDeeplinkFail(boolean success, String errMsg) {
        if (!success) {
            AdEventDispatcher.reportLaunchFail(adBean, true, errMsg);
        }
    }

    /**
     * 尝试跳转到市场 并且判断是否跳转成功 成功则不下载，否则下载
     *
     * @return 跳转是否成功
     */
    private boolean tryJumpMarket() {
        // Registers the ad with PackageInstallReceiver without an APK path. startInstalling passes
        // the cached file path instead.
        PackageInstallReceiver.getInstance().trackAd(adBean, null, true);

        IntentUtil.openMarket(appContext, adBean.getDownloadPkg(), this::handleInstallCheck);

        // The result is the downloadResult field as handleInstallCheck left it. It starts false
        // and stays false until a successful check has run.
        return downloadResult;
    }

    /**
     * 启动安装逻辑
     */
    private void startInstalling() {

        // Install events go out once. notifyDownloadBegin also sets installStarted, so after an
        // internal download finishes these events are not sent from here.
        if (!installStarted) {
            installStarted = true;
            AdEventDispatcher.reportWebInstall(adBean, progress, adBean.getBaseAdExtraInfoBean().getReportExtra());
            AdEventDispatcher.reportInstallAction(adBean, progress);
        }

        // The APK path is derived from the download URL by ApkManager, and the same path goes to
        // both the receiver and the installer.
        PackageInstallReceiver.getInstance().trackAd(adBean, ApkManager.getInstance().getApkPath(adBean.getDownloadUrl()), true);

        // If the activity has been collected, the installer receives null. Install failures come
        // back through reportInstallFail.
        IntentUtil.startInstall(activityRef.get(), adBean.getTitle(),
                ApkManager.getInstance().getApkPath(adBean.getDownloadUrl()), this::reportInstallFail);

        // The install-guide listener is told on every install attempt, not just the first.
        if (AdSdkConfigHolder.getInstance().getInstallGuideListener() != null) {
            AdSdkConfigHolder.getInstance().getInstallGuideListener().onInstalling(adBean.getTitle(), adBean.getDownloadPkg(), adBean.getIcon());
        }

    }

    /**
     * 打开已经安装的APP
     */
    private void openInstalledApp() {
        // The launch event is reported once, but the app launch is tried on every call. Launch
        // failures are reported each time through reportOpenFail.
        if (!sentOpenEvent) {
            sentOpenEvent = true;
            AdEventDispatcher.reportWebLaunch(adBean, progress, adBean.getBaseAdExtraInfoBean().getReportExtra());
        }

        IntentUtil.launchApp(appContext, adBean.getDownloadPkg(), this::reportOpenFail);
    }

    /**
     * 开始下载网络apk
     */
    private void startDownloadTask() {
        ApkManager.getInstance().startDownload(activityRef.get(), adBean,
                new ApkDownloadCallback(adBean, apkDownloadListener, this, getInteractionInfo()));
    }

    /**
     * 尝试打开深链
     *
     * @return 深链是否存在
     */
    private boolean tryOpenDeeplink() {
        // Returns true whenever the deeplink is available, even though a failed launch is only
        // reported later through reportDeeplinkFail. When it is unavailable, the failure is
        // reported once with code 1006 and the method returns false so callers can fall back.
        String deeplink = adBean.getDeeplink();
        if (IntentUtil.isDeepLinkAvailable(deeplink)) {
            if (!sentDeeplinkEvent) {
                sentDeeplinkEvent = true;
                AdEventDispatcher.reportDeeplinkOpen(adBean, progress);
            }
            IntentUtil.openDeepLink(appContext, deeplink, this::reportDeeplinkFail);
            return true;
        }

        if (!sentDeeplinkFailEvent) {
            sentDeeplinkFailEvent = true;
            AdEventDispatcher.reportDeeplinkFail(adBean, progress, 1006, "browser or web view intent match failed");
        }

        return false;
    }

    /**
     * 通知下载完成
     */
    private void notifyDownloadBegin() {
        // Reached through InternalDownloadCallback.onDownloadFinish on the UI thread, whether or
        // not the download succeeded. It pushes 100 to the UI and marks installStarted.
        if (actionCallback != null) {
            actionCallback.onProgressUpdate(100);
        }

        if (!installStarted) {
            installStarted = true;
        }
    }

    /**
     * 通知安装完成
     */
    private void notifyInstallDone() {
        // Reached when the internal download path reports that the app was launched.
        if (actionCallback != null) {
            actionCallback.onCancel();
        }
    }

    /**
     * 通知下载失败
     */
    private void notifyDownloadFail() {
        // Progress -1 tells the UI that the download failed. The text message is skipped if the
        // activity is gone.
        if (actionCallback != null) {
            actionCallback.onProgressUpdate(-1);
            if (activityRef.get() != null) {
                actionCallback.onMessage(activityRef.get().getResources().getString(R.string.solvario_download_fail));
            }
        }

    }
    /**
     * 通知下载成功
     */
    private void notifyDownloadSuccess() {
        // Shows 100 and a success message. The message needs a live activity to resolve the
        // string.
        if (actionCallback != null) {
            actionCallback.onProgressUpdate(100);
            if (activityRef.get() != null) {
                actionCallback.onMessage(activityRef.get().getResources().getString(R.string.solvario_download_success));
            }
        }

    }

    /**
     * All state arrives later through bindAd, attachActivity, setInteractionInfo and the listener
     * setters.
     */
    public AdInteractionHandler() {

    }

    /**
     * 设置播放进度
     *
     * @param progress
     */
    public void setPlayProgress(int progress) {
        this.progress = progress;
    }

    /**
     * 绑定activity
     *
     * @param activity
     */
    public void attachActivity(Activity activity) {
        // A null activity is ignored, so the previous reference and context stay in place.
        if (activity != null) {
            this.activityRef = new WeakReference<>(activity);
            this.appContext = activity.getApplicationContext();
        }
    }

    /**
     * 处理点击事件
     *
     * @param clickView
     */
    public void handleClick(View clickView) {

        // The internal-install click path. It reports the download click at most once and posts
        // internalDownloadCallback with laterStart false, then reports video play once.
        reportInternalClick(false, clickView);

        reportVideoPlayed(false);
    }

    /**
     * Reports the video click once, then routes by ad kind. Internal-install ads either hand the
     * click to the UI, when the internal dialog is configured to show, or go to handleClick. Type
     * 0 opens the deeplink or falls back to handleDownloadClick. Type 1 opens the deeplink or
     * falls back to onClickAction. Any other type only tries the deeplink. onAdClicked fires on
     * every call.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public void handleClickWithInfo(View clickView, AdInteractionInfo touchResult) {
        if (!clickReported) {
            clickReported = true;
            AdEventDispatcher.reportVideoClick(adBean, clickView, touchResult);
        }

        if (adBean.isInternalInstall()) {

            DownLoadDialogConfigBean bean = AdConfigManager.getInstance().getInternalDialogConfig();

            if (bean != null && bean.isShow()) {
                if (actionCallback != null) {
                    actionCallback.onViewClick(clickView);
                }
            } else {
                handleClick(clickView);
            }
        } else if (adBean.getType() == 0) {

            // Shares its flag with reportInternalClick, so a download-ad click is reported once
            // across both paths.
            if (!sentInternalClickEvent) {
                sentInternalClickEvent = true;
                AdEventDispatcher.reportDownloadAdClick(adBean, interactionInfo.setProgress(progress).setTotal(getDuration()), clickView);
            }

            // An empty deeplink short-circuits past tryOpenDeeplink, so no deeplink-failure event
            // is sent in that case.
            if (TextUtils.isEmpty(adBean.getDeeplink()) || !tryOpenDeeplink()) {

                handleDownloadClick();

            }

        } else if (adBean.getType() == 1) {

            if (!sentLinkClickEvent) {
                sentLinkClickEvent = true;
                AdEventDispatcher.reportLinkClick(adBean, progress, clickView);
            }

            // Both branches end in onClickAction unless a deeplink opens.
            if (!TextUtils.isEmpty(adBean.getDeeplink())) {
                if (!tryOpenDeeplink()) {
                    if (actionCallback != null) {
                        actionCallback.onClickAction();
                    }
                }
            } else {
                if (actionCallback != null) {
                    actionCallback.onClickAction();
                }
            }
        } else {

            if (!sentActionEvent) {
                sentActionEvent = true;
                AdEventDispatcher.reportOtherClick(adBean, interactionInfo.setProgress(progress), clickView);
            }

            // The return value is ignored here, so if no deeplink is available nothing else
            // happens beyond the failure report.
            tryOpenDeeplink();

        }

        // Every click route reaches this line, including those that only showed a dialog.
        if (interactionListener != null) {
            interactionListener.onAdClicked();
        }

    }

    /**
     * clickType 1 is the end-screen button. It reports the video click once, copies the
     * "videoEndButtonUrl" extra into the ad's web URL, and calls onClickAction. If that extra is
     * empty it does nothing more. Because clickReported is shared, a later handleClickWithInfo
     * call will not report the click again.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public void handleVideoEndClick(View clickView, AdInteractionInfo touchResult, int clickType) {
        if (clickType == 1) {
            if (!clickReported) {
                clickReported = true;
                AdEventDispatcher.reportVideoClick(adBean, clickView, touchResult);
            }
            String url = (String) adBean.getDspExtra().getExtra().get("videoEndButtonUrl");
            if (!TextUtils.isEmpty(url)) {
                adBean.setWebUrl((String) adBean.getDspExtra().getExtra().get("videoEndButtonUrl"));
                if (actionCallback != null) {
                    actionCallback.onClickAction();
                }
            }

        } else {
            handleClickWithInfo(clickView, touchResult);
        }
    }

    /**
     * 设置下载回调
     *
     * @param apkDownloadListener
     */
    public void setApkDownloadListener(ApkDownloadListener apkDownloadListener) {
        // Captured by ApkDownloadCallback when a download starts, so it applies only to later
        // downloads.
        this.apkDownloadListener = apkDownloadListener;
    }

    /**
     * 设置交互回调
     *
     * @param interactionListener
     */
    public void setInteractionListener(IAdInteractionListener interactionListener) {
        this.interactionListener = interactionListener;
    }

    /**
     * 绑定数据
     *
     * @param data
     */
    public void bindAd(BaseAdBean data, AdActionCallback callback) {
        // Each bind creates a new play callback and replaces the ad and UI callback. The once-only
        // flags are not reset, so events already sent for an earlier ad stay suppressed.
        videoPlayCallback = new VideoPlayCallback(this);
        adBean = data;
        actionCallback = callback;
    }

    /**
     * 播放完成进度上报
     *
     * @param dspMedia
     * @param playProgress
     * @param totalTime
     */
    public void reportVideoProgress(AdTemplateBean dspMedia, int playProgress, int totalTime) {
        // Maps playProgress onto quartile buckets of totalTime. For totalTime 20: 0 reports start
        // on every call, 5–9 report 25% once, 10–14 report 50% once, 15–19 report 75% once, and
        // exactly 20 reports 100% on every call. Values 1–4 and values above 20 report nothing.
        // DSP monitor lists are sent only when dspMedia is non-null, and never for 100%.
        if (playProgress == 0) {
            AdStatsEvents.reportShowProgress(dspMedia, 0f);
            if (dspMedia != null) {
                ExternalAdReporter.getInstance().reportDsp("videoPlayStartMonitorUrlList", dspMedia.getDspExtra().getExtra(),dspMedia.getDspId(),interactionInfo);
            }
        } else if (playProgress >= totalTime * 0.25f && playProgress < totalTime * 0.5f) {
            if (!sentQuarterEvent) {
                AdStatsEvents.reportShowProgress(dspMedia, 0.25f);
                if (dspMedia != null) {
                    ExternalAdReporter.getInstance().reportDsp("videoPlay25PercentMonitorUrlList", dspMedia.getDspExtra().getExtra(),dspMedia.getDspId(),interactionInfo);
                }
                sentQuarterEvent = true;
            }
        } else if (playProgress >= totalTime * 0.5f && playProgress < totalTime * 0.75f) {
            if (!sentHalfEvent) {
                AdStatsEvents.reportShowProgress(dspMedia, 0.5f);
                if (dspMedia != null) {
                    ExternalAdReporter.getInstance().reportDsp("videoPlay50PercentMonitorUrlList", dspMedia.getDspExtra().getExtra(),dspMedia.getDspId(),interactionInfo);
                }
                sentHalfEvent = true;
            }
        } else if (playProgress >= totalTime * 0.75f && playProgress < totalTime) {
            if (!sentThreeQuarterEvent) {
                AdStatsEvents.reportShowProgress(dspMedia, 0.75f);
                if (dspMedia != null) {
                    ExternalAdReporter.getInstance().reportDsp("videoPlay75PercentMonitorUrlList", dspMedia.getDspExtra().getExtra(),dspMedia.getDspId(),interactionInfo);
                }
                sentThreeQuarterEvent = true;
            }
        } else {
            if (playProgress == totalTime) {
                AdStatsEvents.reportShowProgress(dspMedia, 1f);
            }
        }

    }

    /**
     * 设置交互信息
     *
     * @param interactionInfo
     */
    public void setInteractionInfo(AdInteractionInfo interactionInfo) {
        // Must be called before any click, play or validity check, since those paths use the field
        // without a null check.
        this.interactionInfo = interactionInfo;
    }

    /**
     * 播放开始上报
     *
     * @param newExposure
     */
    public void reportVideoPlayed(boolean newExposure) {
        // Sends at most once, and only while both flags are false. Progress and total come from
        // the fields that VideoPlayCallback.onProgress writes.
        if (!sentPlayStartEvent && !playStarted) {
            sentPlayStartEvent = true;
            AdEventDispatcher.reportVideoPlay(adBean, newExposure, getInteractionInfo().setProgress(progress).setTotal(getDuration()));
        }
    }

    /**
     * 内部点击事件上报
     */
    public void reportInternalClick(boolean isLaterStart, View clickView) {

        // The click report is once-only, but the callback is posted to the host's internal click
        // callback on every call. Before each post, laterStart is set from the isLaterStart
        // argument.
        if (!sentInternalClickEvent) {
            sentInternalClickEvent = true;
            AdEventDispatcher.reportDownloadAdClick(adBean, interactionInfo.setProgress(progress).setTotal(getDuration()), clickView);
        }

        if (AdSdkConfigHolder.getInstance().getInternalClickCallback() != null) {
            if (null != internalDownloadCallback) {
                internalDownloadCallback.setLaterStart(isLaterStart);
                AdSdkConfigHolder.getInstance().getInternalClickCallback().postClick(internalDownloadCallback);
            }
        }

    }

    /**
     * 判断广告资源是否有效
     */
    public boolean isAdValid() {
        // Fails when no ad is bound, the id is empty, or AdCacheManager has no media URL for the
        // ad. Failure reports error 1005 to the listener and to stats, and the error report uses
        // interactionInfo unchecked. Each successful call on an internal-install ad creates a new
        // InternalDownloadCallback, which also resets its launch flag.
        if (null == adBean || TextUtils.isEmpty(adBean.getId()) || !AdCacheManager.getInstance().hasMediaUrl(adBean)) {
            // 广告参数无效
            if (interactionListener != null) {
                interactionListener.onAdShowError(1005, "reward video parameter invalid");
            }

            interactionInfo.setShowErrCode(1005)
                    .setShowErrMsg("reward video parameter invalid").setProgress(progress);
            AdEventDispatcher.reportShowError(adBean, interactionInfo);

            return false;
        }

        if (adBean.isInternalInstall()) {
            internalDownloadCallback = new InternalDownloadCallback(adBean, this);
        }

        return true;
    }

    /**
     * 开始下载网络应用
     */
    public void startDownload() {
        // The first call reports the download request and shows the start message. Later calls
        // only show the quick message. The download task itself starts on every call.
        if (!downloadStarted) {
            downloadStarted = true;
            AdEventDispatcher.reportDownloadRequest(adBean, interactionInfo.setProgress(progress));

            if (actionCallback != null && activityRef.get() != null) {
                actionCallback.onMessage(activityRef.get().getResources().getString(R.string.solvario_download_start));
            }
        } else {
            if (actionCallback != null && activityRef.get() != null) {
                actionCallback.onMessage(activityRef.get().getResources().getString(R.string.solvario_download_quick));
            }
        }

        // 开始下载
        startDownloadTask();

        // The install-guide listener hears of the click only while the activity is alive.
        if (AdSdkConfigHolder.getInstance().getInstallGuideListener() != null && activityRef.get() != null) {
            AdSdkConfigHolder.getInstance().getInstallGuideListener().onClickDownload(activityRef.get(), adBean.getTitle(),
                    adBean.getDownloadPkg(), adBean.getIcon());
        }
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    /**
     * 处理下载
     */
    public void handleDownloadClick() {

        // Checks run in order. An installed package is opened. Otherwise a market jump is tried,
        // but only when the ad allows it and RomUtils.isDomesticRom() is true; a successful jump
        // ends the handling. Otherwise a valid cached APK is installed. If none of these applies,
        // media type 1 is handed to the UI's onDownloadAction.
        if (PackageUtil2.isInstalled(adBean.getDownloadPkg())) {
            openInstalledApp();
        } else if (adBean.isAllowJumpMarket() && RomUtils.isDomesticRom() && tryJumpMarket()) {
            // 尝试跳转到市场 并且market成功
        } else if (ApkManager.getInstance().checkApkValid(adBean.getDownloadUrl())) {
            // 已经下载完毕 ，直接安装
            startInstalling();
        } else {
            if(adBean.getMediaType() == 1){
                if(null!=actionCallback){
                    actionCallback.onDownloadAction();
                }
            }else {
                DownLoadDialogConfigBean config = AdConfigManager.getInstance().getDownloadDialogConfig();
                // Other media types download at once if a download already started, if there is no
                // app info, or if the dialog config is missing or hidden. Otherwise the UI is
                // asked to show the dialog.
                if (downloadStarted || null == adBean.getAdAppInfoBean() || config == null || !config.isShow()) {
                    startDownload();
                } else {
                    if (actionCallback != null) {
                        actionCallback.onDownloadAction();
                    }
                }
            }

        }
    }

    /**
     * 回调外层进度
     *
     * @param progress
     */
    public void onVideoProgress(int progress) {
        // Both download callbacks also send their 0–100 percentages through here, not just video
        // progress.
        if (actionCallback != null) {
            actionCallback.onProgressUpdate(progress);
        }
    }

    /**
     * 获取交互信息
     *
     * @return
     */
    public AdInteractionInfo getInteractionInfo() {
        return interactionInfo;
    }

    /**
     * 获取时长
     *
     * @return
     */
    public int getDuration() {
        return duration;
    }

    /**
     * 获取视频播放回调
     *
     * @return video play callback
     */
    public VideoPlayer.PlayerListener getVideoPlayCallback() {
        // Covers callers that ask for the listener before bindAd has created one.
        if (videoPlayCallback == null) {
            videoPlayCallback = new VideoPlayCallback(this);
        }
        return videoPlayCallback;
    }

    /**
     * 获取基本广告信息
     *
     * @return baseAdBean
     */
    public BaseAdBean getBaseAdBean() {
        return adBean;
    }

    /**
     * 获取是否已经发生过交互
     */
    public boolean isInteractionReported() {
        // True once handleClickWithInfo or handleVideoEndClick with type 1 has reported a video
        // click.
        return clickReported;
    }

    /**
     * 下载确认事件上报（只上报一次）
     */
    public void reportDownloadConfirm() {
        // Each of the four dialog reports below sends its event at most once per handler.
        if (!sentDownloadConfirmEvent) {
            sentDownloadConfirmEvent = true;
            AdEventDispatcher.reportDialogConfirm(adBean);
        }
    }

    /**
     * 应用详情点击事件上报（只上报一次）
     */
    public void reportAppDetailClickOnce() {
        if (!sentAppDetailClickEvent) {
            sentAppDetailClickEvent = true;
            AdEventDispatcher.reportDialogAppDetailClick(adBean);
        }
    }

    /**
     * 隐私点击事件上报（只上报一次）
     */
    public void reportPrivacyClickOnce() {
        if (!sentPrivacyClickEvent) {
            sentPrivacyClickEvent = true;
            AdEventDispatcher.reportDialogPrivacyClick(adBean);
        }
    }

    /**
     * 下载取消事件上报（只上报一次）
     */
    public void reportDownloadCancelOnce() {
        if (!sentDownloadCancelEvent) {
            sentDownloadCancelEvent = true;
            AdEventDispatcher.reportDialogCancel(adBean);
        }
    }

    /* The same reports and settings under the names the ad pages and views use. */

    /** The download dialog's app-detail button. */
    public void reportAppDetailClick() {
        // Delegates to the once-only report.
        reportAppDetailClickOnce();
    }

    /** The download dialog's privacy link. */
    public void reportPrivacyClick() {
        reportPrivacyClickOnce();
    }

    /** The download dialog cancelled. */
    public void reportDownloadCancel() {
        reportDownloadCancelOnce();
    }

    public void setActivity(Activity activity) {
        attachActivity(activity);
    }

    public void setDownloadListener(ApkDownloadListener apkDownloadListener) {
        setApkDownloadListener(apkDownloadListener);
    }

    /** Ready once an ad is bound. */
    public boolean isReady() {
        // Checks only that an ad is bound. isAdValid does the media and id checks.
        return adBean != null;
    }

    /**
     * 内部下载回调
     */
    public static class InternalDownloadCallback implements InternalDownloadListener {

        /**
         * The ad captured at creation, together with a weak handle to the handler, so UI updates
         * stop once the handler is collected.
         */
        private final BaseAdBean adBean;
        /**
         * Rewritten by reportInternalClick before each post, and read by the host through
         * isLaterStart.
         */
        private boolean laterStart;
        private final WeakReference<AdInteractionHandler> adRef;

        /**
         * 是否上报过拉起
         */
        private boolean launchReported;

        public InternalDownloadCallback(BaseAdBean adBean, AdInteractionHandler view) {
            this.adBean = adBean;
            this.adRef = new WeakReference<>(view);
        }

        /**
         * 通知下载完成
         *
         */
        private void notifyDownloadBegin() {
            // Each of the three helpers forwards to the handler only if it is still alive. They
            // are posted to the UI thread by the listener methods.
            if (adRef.get() != null) {
                adRef.get().notifyDownloadBegin();
            }
        }

        /**
         * 更新下载进度
         *
         */
        private void updateProgress(int progress) {
            if (adRef.get() != null) {
                adRef.get().onVideoProgress(progress);
            }
        }

        /**
         * 通知安装完成
         *
         */
        private void notifyInstallDone() {
            if (adRef.get() != null) {
                adRef.get().notifyInstallDone();
            }
        }

        /**
         * 设置是否后置
         *
         */
        public void setLaterStart(boolean isLaterStart) {
            this.laterStart = isLaterStart;
        }

        @Override
        public int getAdType() {
            // The media type serves as the ad type given to the host downloader.
            return adBean.getMediaType();
        }

        @Override
        public String getDownloadPkg() {
            return adBean.getDownloadPkg();
        }

        @Override
        public String getDownloadUrl() {
            return adBean.getDownloadUrl();
        }

        @Override
        public boolean isLaterStart() {
            return laterStart;
        }

        @Override
        public void onDownloadFinish(String fileLocalPath, boolean success) {

            // The UI update is posted before the checks, so progress shows 100 and installStarted
            // is set even when the download failed. Reports are skipped if the handler or its
            // interaction info is gone. Each report uses PlayCounter's count as progress.
            ThreadPool.ui(this::notifyDownloadBegin);

            try {
                if (adRef.get() == null || adBean == null || adRef.get().getInteractionInfo() == null) {
                    return;
                }
                if (success) {
                    AdEventDispatcher.reportDownloadSuccess(adBean, adRef.get().getInteractionInfo().setProgress(PlayCounter.getInstance().getCount())
                            , adBean.getBaseAdExtraInfoBean().getReportExtra());
                    AdEventDispatcher.reportDownloadFinish(adBean, adRef.get().getInteractionInfo().setProgress(PlayCounter.getInstance().getCount()));
                    AdEventDispatcher.reportWebInstall(adBean, PlayCounter.getInstance().getCount(), adBean.getBaseAdExtraInfoBean().getReportExtra());

                } else {
                    // Failure is always reported as code 1000, whatever caused it.
                    AdEventDispatcher.reportDownloadFail(adBean, PlayCounter.getInstance().getCount(), adBean.getBaseAdExtraInfoBean().getReportExtra(),
                            1000, "network abnormal");
                }
            } catch (Exception e) {
                // Exceptions from the reporting calls are caught and printed, so they never reach
                // the downloader that called this listener.
                e.printStackTrace();
            }

        }

        @Override
        public void onDownloadProgress(String fileLocalPath, int progress) {
            // Progress is applied on the UI thread.
            ThreadPool.ui(() -> updateProgress(progress));
        }

        @Override
        public void onLaunch(String md5) {
            // The launch event is once-only per callback instance, while the UI cancel is posted
            // on every launch.
            ThreadPool.ui(this::notifyInstallDone);
            if (!launchReported) {
                launchReported = true;
                AdEventDispatcher.reportWebLaunch(adBean, PlayCounter.getInstance().getCount(), adBean.getBaseAdExtraInfoBean().getReportExtra());
            }
        }
    }

    /**
     * apk下载回调信息
     */
    public static class ApkDownloadCallback implements ApkDownloadListener {

        private final BaseAdBean adBean;
        private final ApkDownloadListener downloadListener;
        private final WeakReference<AdInteractionHandler> adRef;
        /**
         * Captured when startDownloadTask runs. The null checks below skip only the stats reports.
         */
        private final AdInteractionInfo interactionInfo;

        public ApkDownloadCallback(BaseAdBean adBean, ApkDownloadListener downloadListener, AdInteractionHandler adView, AdInteractionInfo info) {
            this.adBean = adBean;
            this.downloadListener = downloadListener;
            this.adRef = new WeakReference<>(adView);
            this.interactionInfo = info;
        }

        /**
         * 重置进度
         */
        private void resetProgress() {
            // Called at download start so the UI shows 0 before the first progress value.
            if (adRef.get() != null) {
                adRef.get().onVideoProgress(0);
            }
        }

        /**
         * 更新进度
         *
         * @param downloaded
         * @param total
         */
        private void reportProgress(long downloaded, long total) {
            if (adRef.get() != null) {
                // Converts bytes to a percentage in long arithmetic before the cast. For example,
                // 512 of 2048 gives 25. total must be positive, because zero makes the long
                // division throw ArithmeticException.
                adRef.get().onVideoProgress((int) (downloaded * 100 / total));
            }
        }

        @Override
        public void onDownloadFailed(String downloadUrl, String localPath, int errorCode, String errorMsg) {
            // Order of work: the UI failure notice, then the host listener, then the stats report,
            // then the install guide with success false.
            if (adRef.get() != null) {
                adRef.get().notifyDownloadFail();
            }

            if (downloadListener != null) {
                downloadListener.onDownloadFailed(downloadUrl, localPath, errorCode, errorMsg);
            }
            AdEventDispatcher.reportDownloadFail(adBean, PlayCounter.getInstance().getCount(), adBean.getBaseAdExtraInfoBean().getReportExtra(), errorCode, errorMsg);

            if (AdSdkConfigHolder.getInstance().getInstallGuideListener()!= null) {
                AdSdkConfigHolder.getInstance().getInstallGuideListener().onDownloadFinish(adBean.getTitle(),adBean.getDownloadPkg(),adBean.getIcon(),false);
            }

        }

        @Override
        public void onDownloadProgress(String downloadUrl, String localPath, long downloaded, long total) {
            // The UI update is posted, while the listener, the stats report and the guide are
            // called on the current thread.
            ThreadPool.ui(() -> reportProgress(downloaded,total));
            if (downloadListener != null) {
                downloadListener.onDownloadProgress(downloadUrl, localPath, downloaded, total);
            }

            if (interactionInfo != null) {
                AdEventDispatcher.reportDownloadProgress(adBean, interactionInfo.setProgress(PlayCounter.getInstance().getCount()), downloaded, total);
            }


            if (AdSdkConfigHolder.getInstance().getInstallGuideListener() != null) {
                AdSdkConfigHolder.getInstance().getInstallGuideListener().onDownloadProgress(adBean.getTitle(), adBean.getDownloadPkg(), adBean.getIcon(), downloaded, total);
            }
        }

        @Override
        public void onDownloadStart(String downloadUrl, String localPath) {
            // Resets the UI progress, forwards the start, reports it if interaction info exists,
            // and tells the install guide.
            ThreadPool.ui(()-> resetProgress());
            if (downloadListener != null) {
                downloadListener.onDownloadStart(downloadUrl, localPath);
            }

            if (interactionInfo != null) {
                AdEventDispatcher.reportDownloadStart(adBean, interactionInfo.setProgress(PlayCounter.getInstance().getCount()));
            }

            if (AdSdkConfigHolder.getInstance().getInstallGuideListener() != null) {
                AdSdkConfigHolder.getInstance().getInstallGuideListener().onDownloadStart(adBean.getTitle(), adBean.getDownloadPkg(), adBean.getIcon());
            }
        }

        @Override
        public void onDownloadSuccess(String downloadUrl, String localPath) {
            // The install guide is told both that the download finished and that installing has
            // begun. No install is started from here.
            if (adRef.get() != null) {
                adRef.get().notifyDownloadSuccess();
            }

            if (downloadListener != null) {
                downloadListener.onDownloadSuccess(downloadUrl, localPath);
            }
            if (interactionInfo != null) {
                AdEventDispatcher.reportDownloadSuccess(adBean, interactionInfo.setProgress(PlayCounter.getInstance().getCount()), adBean.getBaseAdExtraInfoBean().getReportExtra());
            }

            if (AdSdkConfigHolder.getInstance().getInstallGuideListener() != null) {
                InstallGuideListener installGuideListener = AdSdkConfigHolder.getInstance().getInstallGuideListener();
                installGuideListener.onDownloadFinish(adBean.getTitle(), adBean.getDownloadPkg(), adBean.getIcon(), true);
                installGuideListener.onInstalling(adBean.getTitle(), adBean.getDownloadPkg(), adBean.getIcon());
            }
        }

    }

    /**
     * 视频播放回调
     */
    public static class VideoPlayCallback implements VideoPlayer.PlayerListener {

        /**
         * Weak, so a player that outlives the handler just stops updating it.
         */
        private final WeakReference<AdInteractionHandler> adRef;

        public VideoPlayCallback(AdInteractionHandler adView) {
            this.adRef = new WeakReference<>(adView);
        }

        @Override
        public void onProgress(int currentSeconds, int totalSeconds) {
            // Both values are divided by 1000 with truncation. For example, 7500 and 30000 store
            // progress 7 and duration 30.
            if (adRef.get() != null) {
                adRef.get().setDuration(totalSeconds / 1000);
                adRef.get().setPlayProgress(currentSeconds / 1000);
            }
        }

        @Override
        public void onPlayStart(VideoPlayer player) {
            if (adRef.get() == null) {
                return;
            }
            // Stamps the current orientation from the application context into the interaction
            // info before the report. onAdShow then fires on every start.
            AdInteractionInfo interactionInfo = adRef.get().getInteractionInfo();
            if (interactionInfo != null) {
                interactionInfo.setScreenOrientation(DisplayUtil2.getOrientation(adRef.get().appContext));
                AdEventDispatcher.reportPlayStart(adRef.get().getBaseAdBean(), interactionInfo);
            }

            if (adRef.get().interactionListener != null) {
                adRef.get().interactionListener.onAdShow();
            }
        }

        @Override
        public void onPlayError(VideoPlayer player, int playerVersion, int playerState, int code, String message) {
            if (adRef.get() == null) {
                return;
            }
            if (player == null) {
                return;
            }
            // The listener hears the error first. The interaction info then gets the code, the
            // message, the player's current seconds, its state and its version. Finally
            // PlayCounter keeps the current seconds, which later download reports use as progress.
            if (adRef.get().interactionListener != null) {
                adRef.get().interactionListener.onAdShowError(code, message);
            }
            adRef.get().getInteractionInfo().setShowErrCode(code).setShowErrMsg(message)
                    .setProgress(player.getCurrentSeconds()).setExtra(playerState).setWhat(playerVersion);
            AdEventDispatcher.reportShowError(adRef.get().adBean, adRef.get().getInteractionInfo());
            PlayCounter.getInstance().setCount(player.getCurrentSeconds());
        }

        @Override
        public void onPlayPause(VideoPlayer player) {
            if (adRef.get() == null) {
                return;
            }
            if (player == null) {
                return;
            }
            // Reports the pause with the player's current seconds. The interaction info is
            // dereferenced without a check.
            AdEventDispatcher.reportPlayPause(adRef.get().getBaseAdBean(), adRef.get().getInteractionInfo().setProgress(player.getCurrentSeconds()));

        }

        @Override
        public void onPlayResume(VideoPlayer player) {

        }

        /**
         * Completion goes to the listener only if it implements IVideoAdInteractionListener.
         */
        @RequiresApi(api = Build.VERSION_CODES.KITKAT)
        @Override
        public void onPlayComplete(VideoPlayer player) {
            if (adRef.get() == null) {
                return;
            }
            if (player == null) {
                return;
            }
            AdEventDispatcher.reportPlayComplete(adRef.get().getBaseAdBean(), adRef.get().getInteractionInfo().setProgress(player.getCurrentSeconds()));

            if (adRef.get().interactionListener != null) {
                if (adRef.get().interactionListener instanceof IAdInteractionListener.IVideoAdInteractionListener) {
                    ((IAdInteractionListener.IVideoAdInteractionListener) adRef.get().interactionListener).onAdComplete();
                }
            }
        }

        @Override
        public void onPlayStop(VideoPlayer player) {
            if (adRef.get() == null) {
                return;
            }
            if (player == null) {
                return;
            }
            // Reports the stop with the player's current seconds.
            AdEventDispatcher.reportPlayStop(adRef.get().getBaseAdBean(), adRef.get().getInteractionInfo().setProgress(player.getCurrentSeconds()));
        }
    }

    /**
     * Implemented by the UI layer. It receives progress from 0 to 100 or -1 on failure, text
     * messages, a request to show the internal dialog, download actions, and onCancel after the
     * internal path launches the app.
     */
    public interface AdActionCallback {

        /**
         * Called for link ads without a working deeplink, and for the end-screen button.
         */
        void onClickAction();

        void onMessage(String msg);

        /**
         * Called instead of the internal click handling when the internal dialog config says to
         * show it.
         */
        void onViewClick(View clickView);//点击

        void onProgressUpdate(int progress);//回调外层进度

        /**
         * Asks the UI to show the download dialog, or to take over media-type 1 downloads.
         */
        void onDownloadAction();//下载逻辑调用

        void onCancel();


    }
}
