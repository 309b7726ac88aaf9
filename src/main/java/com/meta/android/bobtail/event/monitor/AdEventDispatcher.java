/*
 * Static relay that turns ad events (requests, shows, clicks, downloads, installs, launches,
 * deeplinks and video playback) into stats reports and DSP monitor callbacks. Most methods first
 * call the matching AdStatsEvents method. When the bean is non-null, they then pass the bean's DSP
 * extra map and DSP id, together with a monitor-list name, to ExternalAdReporter.reportDsp. The
 * two download-progress methods instead look up the bean's download task in DownloadManager and
 * use flags stored on that task, so each 25, 50, 75 and 99 percent milestone is reported only
 * until its flag is set. A block of alias methods at the end forwards to these reports under the
 * names callers use.
 */
package com.meta.android.bobtail.event.monitor;

import android.text.TextUtils;
import android.view.View;

import com.meta.android.bobtail.download.DownloadManager;
import com.meta.android.bobtail.download.DownloadTaskImpl;
import com.meta.android.bobtail.ads.api.param.AdRequestParam;
import com.meta.android.solvario.manager.bean.base.BaseAdBean;
import com.meta.android.bobtail.manager.bean.dsp.AdInteractionInfo;
import com.meta.android.bobtail.manager.core.report.ExternalAdReporter;
import com.meta.android.bobtail.stats.report.AdStatsEvents;
import com.meta.android.bobtail.util.Logger2;

import org.json.JSONObject;

import java.util.Map;

/**
 * 广告事件中继器
 */
public final class AdEventDispatcher {
    /**
     * Every report here goes to AdStatsEvents first. The AdStatsEvents method that is called
     * decides which stat is sent; the wrapper bears its name, or the name of what the user did.
     * Methods that also notify a DSP monitor list do so afterwards, and only
     * with a non-null bean.
     */
    public static String TAG = "EventHandler";

    /**
     * Takes ids rather than a bean and notifies no DSP list; the error code, message, request id
     * and unit id go to AdStatsEvents unchanged.
     */
    public static void reportRequestFail(int errCode, String errMsg, String requestId, String unitId) {
        AdStatsEvents.reportRequestFail(errCode, errMsg, requestId, unitId);
    }

    /**
     * Stats only: AdStatsEvents reads what it needs from the request parameters, and no DSP list
     * is fired.
     */
    public static void reportAdRequest(AdRequestParam adRequestParam) {
        AdStatsEvents.reportRequest(adRequestParam);
    }

    public static void reportAppDetailClick(BaseAdBean baseAdBean) {
        AdStatsEvents.reportAppDetailClick(baseAdBean);
    }

    /**
     * Stats only; reportInstallAction forwards here, so that alias fires no DSP install-start
     * list.
     */
    public static void reportDownloadInstall(BaseAdBean baseAdBean, int progress) {
        AdStatsEvents.reportDownloadInstall(baseAdBean, progress);
    }

    /**
     * The stats event is sent even for a null bean, while the DSP deeplinkFail list fires only for
     * a non-null bean whose deeplink is neither null nor empty.
     */
    public static void reportDeeplinkFail(BaseAdBean baseAdBean, int progress, int errCode, String errMsg) {
        AdStatsEvents.reportDeeplinkFail(baseAdBean, progress, errCode, errMsg);
        if (baseAdBean != null && !TextUtils.isEmpty(baseAdBean.getDeeplink())) {
            // The DSP step reads getDspExtra().getExtra() with no check of its own, so any bean
            // reaching it needs a non-null DSP extra; the same holds in every DSP step below
            // except reportInstallSuccess.
            Map<String, Object> extra = baseAdBean.getDspExtra().getExtra();
            String dspId = baseAdBean.getDspId();
            // The last argument is null, so no interaction info travels with deeplink failures.
            ExternalAdReporter.getInstance().reportDsp("deeplinkFailMonitorUrlList", extra, dspId, null);
        }
    }

    /**
     * Shares appInstallStartMonitorUrlList with reportWebInstall, so either path fires the same
     * DSP install-start URLs.
     */
    public static void reportAppInstallStart(BaseAdBean baseAdBean, int progress, long downloadTime) {
        AdStatsEvents.reportAppInstall(baseAdBean, progress, downloadTime);
        if (baseAdBean != null) {
            Map<String, Object> extra = baseAdBean.getDspExtra().getExtra();
            String dspId = baseAdBean.getDspId();
            ExternalAdReporter.getInstance().reportDsp("appInstallStartMonitorUrlList", extra, dspId, null);
        }
    }

    /**
     * Stats only; reportDownloadFail forwards here with the same arguments.
     */
    public static void reportClickDownloadFail(BaseAdBean baseAdBean, int progress, long downloadTime, int errCode, String errMsg) {
        AdStatsEvents.reportClickDownloadFail(baseAdBean, progress, downloadTime, errCode, errMsg);
    }

    /**
     * Stats only; reportLinkClick forwards here.
     */
    public static void reportJumpClick(BaseAdBean baseAdBean, int progress, View view) {
        AdStatsEvents.reportJumpClick(baseAdBean, progress, view);
    }

    public static void reportFeedback(BaseAdBean baseAdBean, int code, String msg, int feedbackType) {
        AdStatsEvents.reportFeedback(baseAdBean, code, msg, feedbackType);
    }

    /**
     * progress is a long here; reportDeeplinkOpen passes an int that widens to it.
     */
    public static void reportDeeplinkSuccess(BaseAdBean baseAdBean, long progress) {
        AdStatsEvents.reportDeeplinkSuccess(baseAdBean, progress);
        if (baseAdBean != null && !TextUtils.isEmpty(baseAdBean.getDeeplink())) {
            Map<String, Object> extra = baseAdBean.getDspExtra().getExtra();
            String dspId = baseAdBean.getDspId();
            ExternalAdReporter.getInstance().reportDsp("deeplinkSuccessMonitorUrlList", extra, dspId, null);
        }
    }

    /**
     * Shares adDownloadEndMonitorUrlList with reportClickDownloadSuccess. Only that one passes
     * interaction info to the DSP.
     */
    public static void reportWebDownloadSuccess(BaseAdBean baseAdBean, long downloadTime, long progress) {
        AdStatsEvents.reportWebDownloadSuccess(baseAdBean, downloadTime, progress);
        if (baseAdBean != null) {
            Map<String, Object> extra = baseAdBean.getDspExtra().getExtra();
            String dspId = baseAdBean.getDspId();
            ExternalAdReporter.getInstance().reportDsp("adDownloadEndMonitorUrlList", extra, dspId, null);
        }
    }

    /**
     * Stats only. Unlike the success path, a web download failure fires no DSP list.
     */
    public static void reportWebDownloadFail(BaseAdBean baseAdBean, long downloadTime, long progress, int errCode, String errMsg) {
        AdStatsEvents.reportWebDownloadFail(baseAdBean, downloadTime, progress, errCode, errMsg);
    }

    public static void reportWebDownloadProgress(BaseAdBean baseAdBean, long current, long total, long progress) {
        // The key has the form apk_<id>_<dspId>, the same format built in
        // reportClickDownloadProgress, so both look up the same task and flags. baseAdBean is
        // dereferenced with no null check, so it must be non-null.
        String taskKey = new StringBuilder("apk_").append(baseAdBean.getId()).append("_").append(baseAdBean.getDspId()).toString();
        // The milestone flag accessors below are called on DownloadTaskImpl, hence the cast. When
        // no task is registered under the key, the call reports nothing at all.
        DownloadTaskImpl downloadTask = (DownloadTaskImpl)DownloadManager.getInstance().getTasks().get(taskKey);
        if (downloadTask != null) {
            // Milestone bounds. With total 1000 they are 250, 500 and 750, and 751 to 1000 is the
            // 99 percent band. The quarter bound is computed in double, the other two in float. A
            // total of 0 makes every bound 0, so current 0 still reports 25 percent.
            int quarterSize = (int)(total * 0.25);
            // Casting a float or double to int clamps at Integer.MAX_VALUE. For a total above
            // about 2.86 billion, the three-quarter bound stops growing, and larger totals clamp
            // the half and quarter bounds too.
            int halfSize = (int)(total * 0.5F);
            int threeQuarterSize = (int)(total * 0.75F);
            // Bands are tested from the lowest up. In each band, the band's own milestone is sent
            // first, then any lower ones still unflagged, highest first. With total 1000, a first
            // call at current 600 sends 0.75, then 0.5, then 0.25, and a later call at 900 sends
            // only 0.99. Current 10 already sends 0.25, because that band is 0 to 250. A current
            // above total matches no band and sends nothing.
            if (current <= quarterSize) {
                // The task's progress25Reported to progress99Reported flags mark the milestones
                // already reported. Setting a flag before
                // reporting keeps that milestone from repeating on later calls.
                if (!downloadTask.isProgress25Reported()) {
                    downloadTask.setProgress25Reported(true);
                    // progress is passed through unchanged and plays no part in choosing the band.
                    AdStatsEvents.reportWebDownloadProgress(baseAdBean, 0.25F, progress);
                }
            } else if (current <= halfSize) {
                if (!downloadTask.isProgress50Reported()) {
                    downloadTask.setProgress50Reported(true);
                    AdStatsEvents.reportWebDownloadProgress(baseAdBean, 0.5F, progress);
                }
                if (!downloadTask.isProgress25Reported()) {
                    downloadTask.setProgress25Reported(true);
                    AdStatsEvents.reportWebDownloadProgress(baseAdBean, 0.25F, progress);
                }
            } else if (current <= threeQuarterSize) {
                if (!downloadTask.isProgress75Reported()) {
                    downloadTask.setProgress75Reported(true);
                    AdStatsEvents.reportWebDownloadProgress(baseAdBean, 0.75F, progress);
                }
                if (!downloadTask.isProgress50Reported()) {
                    downloadTask.setProgress50Reported(true);
                    AdStatsEvents.reportWebDownloadProgress(baseAdBean, 0.5F, progress);
                }
                if (!downloadTask.isProgress25Reported()) {
                    downloadTask.setProgress25Reported(true);
                    AdStatsEvents.reportWebDownloadProgress(baseAdBean, 0.25F, progress);
                }
            } else if (current <= total) {
                // The top band stops at 0.99; nothing here reports a 1.0 milestone.
                if (!downloadTask.isProgress99Reported()) {
                    downloadTask.setProgress99Reported(true);
                    AdStatsEvents.reportWebDownloadProgress(baseAdBean, 0.99F, progress);
                }
                if (!downloadTask.isProgress75Reported()) {
                    downloadTask.setProgress75Reported(true);
                    AdStatsEvents.reportWebDownloadProgress(baseAdBean, 0.75F, progress);
                }
                if (!downloadTask.isProgress50Reported()) {
                    downloadTask.setProgress50Reported(true);
                    AdStatsEvents.reportWebDownloadProgress(baseAdBean, 0.5F, progress);
                }
                if (!downloadTask.isProgress25Reported()) {
                    downloadTask.setProgress25Reported(true);
                    AdStatsEvents.reportWebDownloadProgress(baseAdBean, 0.25F, progress);
                }
            }
        }
    }

    /**
     * Same milestone logic as reportWebDownloadProgress, but sent as click-download progress with
     * adInteractionInfo's progress. adInteractionInfo must be non-null whenever a milestone is
     * due. Both methods read and set the same task flags, so a milestone reported by one is never
     * reported by the other.
     */
    public static void reportClickDownloadProgress(BaseAdBean baseAdBean, AdInteractionInfo adInteractionInfo, long downloaded, long total) {
        // Same apk_<id>_<dspId> key as the web variant, and baseAdBean must likewise be non-null.
        String taskKey = new StringBuilder("apk_").append(baseAdBean.getId()).append("_").append(baseAdBean.getDspId()).toString();
        DownloadTaskImpl downloadTask = (DownloadTaskImpl)DownloadManager.getInstance().getTasks().get(taskKey);
        if (downloadTask != null) {
            int quarterSize = (int)(total * 0.25);
            int halfSize = (int)(total * 0.5F);
            int threeQuarterSize = (int)(total * 0.75F);
            // With total 400, the bounds are 100, 200 and 300. A first call at downloaded 250
            // lands in the third band and sends 0.75, 0.5 and 0.25 in that order.
            if (downloaded <= quarterSize) {
                if (!downloadTask.isProgress25Reported()) {
                    downloadTask.setProgress25Reported(true);
                    AdStatsEvents.reportClickDownloadProgress(baseAdBean, adInteractionInfo.getProgress(), 0.25F);
                }
            } else if (downloaded <= halfSize) {
                if (!downloadTask.isProgress50Reported()) {
                    downloadTask.setProgress50Reported(true);
                    AdStatsEvents.reportClickDownloadProgress(baseAdBean, adInteractionInfo.getProgress(), 0.5F);
                }
                if (!downloadTask.isProgress25Reported()) {
                    downloadTask.setProgress25Reported(true);
                    AdStatsEvents.reportClickDownloadProgress(baseAdBean, adInteractionInfo.getProgress(), 0.25F);
                }
            } else if (downloaded <= threeQuarterSize) {
                if (!downloadTask.isProgress75Reported()) {
                    downloadTask.setProgress75Reported(true);
                    AdStatsEvents.reportClickDownloadProgress(baseAdBean, adInteractionInfo.getProgress(), 0.75F);
                }
                if (!downloadTask.isProgress50Reported()) {
                    downloadTask.setProgress50Reported(true);
                    AdStatsEvents.reportClickDownloadProgress(baseAdBean, adInteractionInfo.getProgress(), 0.5F);
                }
                if (!downloadTask.isProgress25Reported()) {
                    downloadTask.setProgress25Reported(true);
                    AdStatsEvents.reportClickDownloadProgress(baseAdBean, adInteractionInfo.getProgress(), 0.25F);
                }
            } else if (downloaded <= total) {
                if (!downloadTask.isProgress99Reported()) {
                    downloadTask.setProgress99Reported(true);
                    AdStatsEvents.reportClickDownloadProgress(baseAdBean, adInteractionInfo.getProgress(), 0.99F);
                }
                if (!downloadTask.isProgress75Reported()) {
                    downloadTask.setProgress75Reported(true);
                    AdStatsEvents.reportClickDownloadProgress(baseAdBean, adInteractionInfo.getProgress(), 0.75F);
                }
                if (!downloadTask.isProgress50Reported()) {
                    downloadTask.setProgress50Reported(true);
                    AdStatsEvents.reportClickDownloadProgress(baseAdBean, adInteractionInfo.getProgress(), 0.5F);
                }
                if (!downloadTask.isProgress25Reported()) {
                    downloadTask.setProgress25Reported(true);
                    AdStatsEvents.reportClickDownloadProgress(baseAdBean, adInteractionInfo.getProgress(), 0.25F);
                }
            }
        }
    }

    public static void reportClickDownloadSuccess(BaseAdBean baseAdBean, AdInteractionInfo adInteractionInfo, long downloadTime) {
        // adInteractionInfo is dereferenced before any check, so it must be non-null. A null bean
        // still reaches AdStatsEvents but skips the DSP step.
        AdStatsEvents.reportDownloadSuccess(baseAdBean, adInteractionInfo.getProgress(), downloadTime);
        if (baseAdBean != null) {
            Map<String, Object> extra = baseAdBean.getDspExtra().getExtra();
            String dspId = baseAdBean.getDspId();
            ExternalAdReporter.getInstance().reportDsp("adDownloadEndMonitorUrlList", extra, dspId, adInteractionInfo);
        }
    }

    /**
     * Same precondition on adInteractionInfo as reportClickDownloadSuccess. DSP deeplink URLs fire
     * only when a deeplink is set.
     */
    public static void reportDeeplinkClick(BaseAdBean baseAdBean, AdInteractionInfo adInteractionInfo, View v) {
        AdStatsEvents.reportDeeplinkClick(baseAdBean, adInteractionInfo.getProgress(), v);
        if (baseAdBean != null && !TextUtils.isEmpty(baseAdBean.getDeeplink())) {
            Map<String, Object> extra = baseAdBean.getDspExtra().getExtra();
            String dspId = baseAdBean.getDspId();
            ExternalAdReporter.getInstance().reportDsp("deeplinkMonitorUrlList", extra, dspId, adInteractionInfo);
        }
    }

    /**
     * The view comes second here but third in the AdStatsEvents call. adInteractionInfo is only
     * passed on, not dereferenced in this method.
     */
    public static void reportVideoClick(BaseAdBean baseAdBean, View v, AdInteractionInfo adInteractionInfo) {
        AdStatsEvents.reportVideoClick(baseAdBean, adInteractionInfo, v);
        if (baseAdBean != null) {
            Map<String, Object> extra = baseAdBean.getDspExtra().getExtra();
            String dspId = baseAdBean.getDspId();
            ExternalAdReporter.getInstance().reportDsp("clickMonitorUrlList", extra, dspId, adInteractionInfo);
        }
    }

    /**
     * Both the close stat and adCloseMonitorUrlList receive the interaction info.
     */
    public static void reportClose(BaseAdBean baseAdBean, AdInteractionInfo adInteractionInfo) {
        AdStatsEvents.reportClose(baseAdBean, adInteractionInfo);
        if (baseAdBean != null) {
            Map<String, Object> extra = baseAdBean.getDspExtra().getExtra();
            String dspId = baseAdBean.getDspId();
            ExternalAdReporter.getInstance().reportDsp("adCloseMonitorUrlList", extra, dspId, adInteractionInfo);
        }
    }

    /**
     * Stats only; reportInstallFail forwards here.
     */
    public static void reportStartInstallError(BaseAdBean baseAdBean, String errorMsg) {
        AdStatsEvents.reportStartInstallError(baseAdBean, errorMsg);
    }

    public static void reportConfirmClick(BaseAdBean baseAdBean, boolean later, AdInteractionInfo adInteractionInfo) {
        AdStatsEvents.reportConfirmClick(baseAdBean, later);
    }

    /**
     * Stats only; reportLaunchFail forwards here with the same arguments.
     */
    public static void reportStartLaunchError(BaseAdBean baseAdBean, boolean isDeeplink, String errorMsg) {
        AdStatsEvents.reportStartLaunchError(baseAdBean, isDeeplink, errorMsg);
    }

    /**
     * Takes a package name and message rather than a bean; stats only.
     */
    public static void reportApkParseError(String errPkg, String errMsg) {
        AdStatsEvents.reportApkParseError(errPkg, errMsg);
    }

    /**
     * Passes a prebuilt JSON object straight to AdStatsEvents, with no bean and no DSP step.
     */
    public static void reportIconAdEvent(JSONObject jsonObject) {
        AdStatsEvents.reportIconAdEvent(jsonObject);
    }

    public static void reportPrivacyClick(BaseAdBean baseAdBean) {
        AdStatsEvents.reportPrivacyClick(baseAdBean);
    }

    /**
     * Stats only; no DSP list is fired for a successful jump.
     */
    public static void reportJumpSuccess(BaseAdBean baseAdBean, int progress) {
        AdStatsEvents.reportJumpSuccess(baseAdBean, progress);
    }

    /**
     * Shares appOpenMonitorUrlList with reportWebLaunch.
     */
    public static void reportAppLaunch(BaseAdBean baseAdBean, int progress, long downloadTime) {
        AdStatsEvents.reportAppLaunch(baseAdBean, progress, downloadTime);
        if (baseAdBean != null) {
            // The debug line is written only when the bean is non-null, that is, only when the DSP
            // step runs.
            Logger2.getInstance().debug(TAG, "onAdAppLaunch");
            Map<String, Object> extra = baseAdBean.getDspExtra().getExtra();
            String dspId = baseAdBean.getDspId();
            ExternalAdReporter.getInstance().reportDsp("appOpenMonitorUrlList", extra, dspId, null);
        }
    }

    /**
     * reportDownloadClick and reportClickDownloadStart feed the same
     * adDownloadStartMonitorUrlList.
     */
    public static void reportWebDownload(BaseAdBean baseAdBean, long progress) {
        AdStatsEvents.reportWebDownload(baseAdBean, progress);
        if (baseAdBean != null) {
            Map<String, Object> extra = baseAdBean.getDspExtra().getExtra();
            String dspId = baseAdBean.getDspId();
            // Passes null interaction info, whereas reportDownloadClick and
            // reportClickDownloadStart pass theirs on the same list.
            ExternalAdReporter.getInstance().reportDsp("adDownloadStartMonitorUrlList", extra, dspId, null);
        }
    }

    public static void reportWebInstall(BaseAdBean baseAdBean, long downloadTime, long progress) {
        AdStatsEvents.reportWebInstall(baseAdBean, downloadTime, progress);
        if (baseAdBean != null) {
            Map<String, Object> extra = baseAdBean.getDspExtra().getExtra();
            String dspId = baseAdBean.getDspId();
            ExternalAdReporter.getInstance().reportDsp("appInstallStartMonitorUrlList", extra, dspId, null);
        }
    }

    /**
     * reportDownloadAdClick forwards here, so it fires the DSP download-start list with the
     * interaction info.
     */
    public static void reportDownloadClick(BaseAdBean baseAdBean, AdInteractionInfo adInteractionInfo, View view) {
        AdStatsEvents.reportDownloadClick(baseAdBean, adInteractionInfo, view);
        if (baseAdBean != null) {
            Map<String, Object> extra = baseAdBean.getDspExtra().getExtra();
            String dspId = baseAdBean.getDspId();
            ExternalAdReporter.getInstance().reportDsp("adDownloadStartMonitorUrlList", extra, dspId, adInteractionInfo);
        }
    }

    /**
     * Stats only; reportMarketJumpFail forwards here.
     */
    public static void reportStartMarketError(BaseAdBean baseAdBean, String errorMsg) {
        AdStatsEvents.reportStartMarketError(baseAdBean, errorMsg);
    }

    /**
     * Reached directly, through reportVideoPlay with a new exposure, and through reportPlayStart.
     * Each call sends the show-success stat and fires showMonitorUrlList once.
     */
    public static void reportShow(BaseAdBean baseAdBean, AdInteractionInfo adInteractionInfo) {
        AdStatsEvents.reportShowSuccess(baseAdBean, adInteractionInfo);
        if (baseAdBean != null) {
            Map<String, Object> extra = baseAdBean.getDspExtra().getExtra();
            String dspId = baseAdBean.getDspId();
            ExternalAdReporter.getInstance().reportDsp("showMonitorUrlList", extra, dspId, adInteractionInfo);
        }
    }

    /**
     * Stats only; reportDialogCancel forwards here.
     */
    public static void reportDownloadCancel(BaseAdBean baseAdBean) {
        AdStatsEvents.reportDownloadCancel(baseAdBean);
    }

    /**
     * Sends the show-fail stat, then fires videoPlayErrorMonitorUrlList; reportShowError forwards
     * here.
     */
    public static void reportVideoPlayError(BaseAdBean baseAdBean, AdInteractionInfo adInteractionInfo) {
        AdStatsEvents.reportShowFail(baseAdBean, adInteractionInfo);
        if (baseAdBean != null) {
            Map<String, Object> extra = baseAdBean.getDspExtra().getExtra();
            String dspId = baseAdBean.getDspId();
            ExternalAdReporter.getInstance().reportDsp("videoPlayErrorMonitorUrlList", extra, dspId, adInteractionInfo);
        }
    }

    /**
     * Stats only, unlike reportWebDownload, which also fires adDownloadStartMonitorUrlList.
     */
    public static void reportWebDownloadStart(BaseAdBean baseAdBean, long progress) {
        AdStatsEvents.reportWebDownloadStart(baseAdBean, progress);
    }

    /**
     * Passes null interaction info and writes no debug line, unlike reportAppLaunch on the same
     * list.
     */
    public static void reportWebLaunch(BaseAdBean baseAdBean, long downloadTime, long progress) {
        AdStatsEvents.reportWebLaunch(baseAdBean, downloadTime, progress);
        if (baseAdBean != null) {
            Map<String, Object> extra = baseAdBean.getDspExtra().getExtra();
            String dspId = baseAdBean.getDspId();
            ExternalAdReporter.getInstance().reportDsp("appOpenMonitorUrlList", extra, dspId, null);
        }
    }

    /**
     * Stats only; reportDialogConfirm forwards here.
     */
    public static void reportDownloadConfirm(BaseAdBean baseAdBean) {
        AdStatsEvents.reportDownloadConfirm(baseAdBean);
    }

    public static void reportInstallCancel(BaseAdBean baseAdBean, AdInteractionInfo adInteractionInfo) {
        AdStatsEvents.reportInstallCancel(baseAdBean);
    }

    public static void reportExpired(BaseAdBean baseAdBean) {
        AdStatsEvents.reportExpired(baseAdBean);
    }

    /**
     * This is the only DSP step here that also checks getDspExtra() for null. A bean without DSP
     * extra still gets the stats event but no log line or DSP call.
     */
    public static void reportInstallSuccess(BaseAdBean baseAdBean, AdInteractionInfo adInteractionInfo) {
        AdStatsEvents.reportInstallSuccess(baseAdBean, adInteractionInfo);
        if (baseAdBean != null && baseAdBean.getDspExtra() != null) {
            Logger2.getInstance().debug(TAG, "onAppInstallSuccess");
            Map<String, Object> extra = baseAdBean.getDspExtra().getExtra();
            String dspId = baseAdBean.getDspId();
            ExternalAdReporter.getInstance().reportDsp("appInstallEndMonitorUrlList", extra, dspId, adInteractionInfo);
        }
    }

    public static void reportShowRequest(BaseAdBean baseAdBean) {
        AdStatsEvents.reportShowRequest(baseAdBean);
    }

    /**
     * The Db and Ram variants go to separate AdStatsEvents methods, and neither fires
     * appInstallEndMonitorUrlList.
     */
    public static void reportInstallSuccessDb(BaseAdBean baseAdBean, AdInteractionInfo adInteractionInfo) {
        AdStatsEvents.reportInstallSuccessDb(baseAdBean);
    }

    /**
     * Stats only; reportMarketJump forwards here.
     */
    public static void reportMarketStart(BaseAdBean baseAdBean) {
        AdStatsEvents.reportMarketStart(baseAdBean);
    }

    public static void reportInstallSuccessRam(BaseAdBean baseAdBean, AdInteractionInfo adInteractionInfo) {
        AdStatsEvents.reportInstallSuccessRam(baseAdBean);
    }

    public static void reportRequestSuccess(BaseAdBean baseAdBean) {
        AdStatsEvents.reportRequestSuccess(baseAdBean);
    }

    public static void reportShowProgress(BaseAdBean baseAdBean, AdInteractionInfo adInteractionInfo) {
        // adInteractionInfo must be non-null. Only its progress is sent, and no DSP list is
        // notified.
        AdStatsEvents.reportShowProgress(baseAdBean, adInteractionInfo.getProgress());
    }

    public static void reportVideoExitMute(BaseAdBean baseAdBean) {
        // Sends no stats event; only videoExitMutePlayMonitorUrlList fires, and only for a
        // non-null bean.
        if (baseAdBean != null) {
            Map<String, Object> extra = baseAdBean.getDspExtra().getExtra();
            String dspId = baseAdBean.getDspId();
            ExternalAdReporter.getInstance().reportDsp("videoExitMutePlayMonitorUrlList", extra, dspId, null);
        }
    }

    public static void reportClickDownloadStart(BaseAdBean baseAdBean, AdInteractionInfo adInteractionInfo) {
        // adInteractionInfo must be non-null, since its progress is read before the bean check.
        // reportDownloadRequest and reportDownloadStart both forward here.
        AdStatsEvents.reportDownloadStart(baseAdBean, adInteractionInfo.getProgress());
        if (baseAdBean != null) {
            Map<String, Object> extra = baseAdBean.getDspExtra().getExtra();
            String dspId = baseAdBean.getDspId();
            ExternalAdReporter.getInstance().reportDsp("adDownloadStartMonitorUrlList", extra, dspId, adInteractionInfo);
        }
    }

    public static void reportVideoMute(BaseAdBean baseAdBean) {
        // As with the exit-mute report, no stats event is sent; only the DSP mute list fires.
        if (baseAdBean != null) {
            Map<String, Object> extra = baseAdBean.getDspExtra().getExtra();
            String dspId = baseAdBean.getDspId();
            ExternalAdReporter.getInstance().reportDsp("videoMutePlayMonitorUrlList", extra, dspId, null);
        }
    }

    /**
     * reportFullscreenShowSkip uses the same adJumpMonitorUrlList, so both skip paths fire the same DSP
     * URLs.
     */
    public static void reportFullscreenSkip(BaseAdBean baseAdBean, AdInteractionInfo adInteractionInfo) {
        AdStatsEvents.reportFullscreenSkip(baseAdBean, adInteractionInfo);
        if (baseAdBean != null) {
            Map<String, Object> extra = baseAdBean.getDspExtra().getExtra();
            String dspId = baseAdBean.getDspId();
            ExternalAdReporter.getInstance().reportDsp("adJumpMonitorUrlList", extra, dspId, adInteractionInfo);
        }
    }

    public static void reportFullscreenShowSkip(BaseAdBean baseAdBean, AdInteractionInfo adInteractionInfo) {
        AdStatsEvents.reportFullscreenShowSkip(baseAdBean, adInteractionInfo);
        if (baseAdBean != null) {
            Map<String, Object> extra = baseAdBean.getDspExtra().getExtra();
            String dspId = baseAdBean.getDspId();
            ExternalAdReporter.getInstance().reportDsp("adJumpMonitorUrlList", extra, dspId, adInteractionInfo);
        }
    }

    public static void reportVideoPlayEnd(BaseAdBean baseAdBean, AdInteractionInfo adInteractionInfo) {
        // Sends the show-complete stat, then fires videoPlayEndMonitorUrlList; reportPlayComplete
        // forwards here.
        AdStatsEvents.reportShowComplete(baseAdBean, adInteractionInfo);
        if (baseAdBean != null) {
            Map<String, Object> extra = baseAdBean.getDspExtra().getExtra();
            String dspId = baseAdBean.getDspId();
            ExternalAdReporter.getInstance().reportDsp("videoPlayEndMonitorUrlList", extra, dspId, adInteractionInfo);
        }
    }

    public static void reportVideoExit(BaseAdBean baseAdBean, AdInteractionInfo adInteractionInfo) {
        // Stats only. An exit fires no DSP list, unlike pause and resume; reportPlayStop forwards
        // here.
        AdStatsEvents.reportVideoExit(baseAdBean, adInteractionInfo);
    }

    public static void reportVideoPause(BaseAdBean baseAdBean, AdInteractionInfo adInteractionInfo) {
        // reportPlayPause forwards here. Pause and resume each fire their own DSP list with the
        // interaction info.
        AdStatsEvents.reportShowPause(baseAdBean, adInteractionInfo);
        if (baseAdBean != null) {
            Map<String, Object> extra = baseAdBean.getDspExtra().getExtra();
            String dspId = baseAdBean.getDspId();
            ExternalAdReporter.getInstance().reportDsp("videoPausePlayMonitorUrlList", extra, dspId, adInteractionInfo);
        }
    }

    public static void reportVideoResume(BaseAdBean baseAdBean, AdInteractionInfo adInteractionInfo) {
        AdStatsEvents.reportShowResume(baseAdBean, adInteractionInfo);
        if (baseAdBean != null) {
            Map<String, Object> extra = baseAdBean.getDspExtra().getExtra();
            String dspId = baseAdBean.getDspId();
            ExternalAdReporter.getInstance().reportDsp("videoResumePlayMonitorUrlList", extra, dspId, adInteractionInfo);
        }
    }

    /* ---------------------------------------------------------------
     * The reports under the names the interaction handler and the views call them by; each goes to
     * the stats event (and DSP list) of what happened.
     * --------------------------------------------------------------- */

    public static void reportMarketJumpFail(BaseAdBean baseAdBean, String errorMsg) {
        // Market jump failure is recorded as the start-market error stat, with no DSP list.
        reportStartMarketError(baseAdBean, errorMsg);
    }

    public static void reportMarketJump(BaseAdBean baseAdBean) {
        // Recorded as the market-start stat, with no DSP list.
        reportMarketStart(baseAdBean);
    }

    public static void reportInstallFail(BaseAdBean baseAdBean, String errorMsg) {
        reportStartInstallError(baseAdBean, errorMsg);
    }

    public static void reportLaunchFail(BaseAdBean baseAdBean, boolean isDeeplink, String errorMsg) {
        reportStartLaunchError(baseAdBean, isDeeplink, errorMsg);
    }

    public static void reportInstallAction(BaseAdBean baseAdBean, int progress) {
        // Install action maps to the download-install stat rather than to reportAppInstallStart,
        // so no DSP install-start list fires.
        reportDownloadInstall(baseAdBean, progress);
    }

    public static void reportDeeplinkOpen(BaseAdBean baseAdBean, int progress) {
        // The int progress widens to long. The DSP deeplink-success list still fires only when the
        // bean has a deeplink.
        reportDeeplinkSuccess(baseAdBean, progress);
    }

    public static void reportDownloadAdClick(BaseAdBean baseAdBean, AdInteractionInfo info, View view) {
        reportDownloadClick(baseAdBean, info, view);
    }

    public static void reportLinkClick(BaseAdBean baseAdBean, int progress, View view) {
        // A link click is recorded as a jump click, stats only.
        reportJumpClick(baseAdBean, progress, view);
    }

    public static void reportOtherClick(BaseAdBean baseAdBean, AdInteractionInfo info, View view) {
        // Any other click is recorded as a deeplink click. The deeplink-click stat is always sent,
        // but DSP deeplinkMonitorUrlList fires only when the bean has a deeplink; info must be
        // non-null.
        reportDeeplinkClick(baseAdBean, info, view);
    }

    /** A new exposure counts as a show; otherwise only the play progress is recorded. */
    public static void reportVideoPlay(BaseAdBean baseAdBean, boolean newExposure, AdInteractionInfo info) {
        // On the progress branch info must be non-null, because reportShowProgress reads its
        // progress; the show branch only passes it on.
        if (newExposure) {
            reportShow(baseAdBean, info);
        } else {
            reportShowProgress(baseAdBean, info);
        }
    }

    public static void reportShowError(BaseAdBean baseAdBean, AdInteractionInfo info) {
        reportVideoPlayError(baseAdBean, info);
    }

    public static void reportDownloadRequest(BaseAdBean baseAdBean, AdInteractionInfo info) {
        // Request and start both map to reportClickDownloadStart, so calling both for one download
        // sends the download-start stat and DSP list twice.
        reportClickDownloadStart(baseAdBean, info);
    }

    public static void reportDownloadStart(BaseAdBean baseAdBean, AdInteractionInfo info) {
        reportClickDownloadStart(baseAdBean, info);
    }

    public static void reportDownloadProgress(BaseAdBean baseAdBean, AdInteractionInfo info, long downloaded, long total) {
        reportClickDownloadProgress(baseAdBean, info, downloaded, total);
    }

    public static void reportDownloadSuccess(BaseAdBean baseAdBean, AdInteractionInfo info, long downloadTime) {
        reportClickDownloadSuccess(baseAdBean, info, downloadTime);
    }

    public static void reportDownloadFinish(BaseAdBean baseAdBean, AdInteractionInfo info) {
        // The only download-finish path with no DSP step: it sends the click-download effect stat
        // with info's progress, so info must be non-null.
        AdStatsEvents.reportClickDownloadEffect(baseAdBean, info.getProgress());
    }

    public static void reportDownloadFail(BaseAdBean baseAdBean, int progress, long downloadTime, int errorCode, String errorMsg) {
        reportClickDownloadFail(baseAdBean, progress, downloadTime, errorCode, errorMsg);
    }

    /** The app-detail button of the download dialog. */
    public static void reportDialogAppDetailClick(BaseAdBean baseAdBean) {
        reportAppDetailClick(baseAdBean);
    }

    /** The privacy link of the download dialog. */
    public static void reportDialogPrivacyClick(BaseAdBean baseAdBean) {
        reportPrivacyClick(baseAdBean);
    }

    /** The download dialog confirmed. */
    public static void reportDialogConfirm(BaseAdBean baseAdBean) {
        reportDownloadConfirm(baseAdBean);
    }

    /** The download dialog cancelled. */
    public static void reportDialogCancel(BaseAdBean baseAdBean) {
        reportDownloadCancel(baseAdBean);
    }

    public static void reportPlayStart(BaseAdBean baseAdBean, AdInteractionInfo info) {
        // Same effect as reportVideoPlay with newExposure true.
        reportShow(baseAdBean, info);
    }

    public static void reportPlayPause(BaseAdBean baseAdBean, AdInteractionInfo info) {
        reportVideoPause(baseAdBean, info);
    }

    public static void reportPlayComplete(BaseAdBean baseAdBean, AdInteractionInfo info) {
        reportVideoPlayEnd(baseAdBean, info);
    }

    public static void reportPlayStop(BaseAdBean baseAdBean, AdInteractionInfo info) {
        reportVideoExit(baseAdBean, info);
    }

    /** A click on the privacy link of the app's detail page. */
    public static void reportDetailPrivacyClick(BaseAdBean baseAdBean) {
        // Sends the same stat as reportDialogPrivacyClick, so the two sources are not told apart
        // here.
        reportPrivacyClick(baseAdBean);
    }
}
