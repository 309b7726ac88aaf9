/*
 * Builds ad analytics events as key–value maps and hands them to StatsSender for background
 * upload. Each report method starts a map with a numeric statsType and a kind string and adds
 * event-specific values. Most then pass through fillCommonFields or dispatchEvent, which add a
 * timestamp, a signature and the ad's identifiers, and pick the target. Flag 0 sends snake_case
 * keys to the video stats URL. Flag 1 sends camelCase keys plus app, network, location and device
 * info to the statistics/addUpV2 API. Events without an ad bean go straight to an upload, and the
 * methods at the end forward to the main report methods under other names.
 */
package com.meta.android.bobtail.stats.report;

import android.view.View;

import com.meta.android.bobtail.a.c.g.d.info.AppInfo;
import com.meta.android.bobtail.a.c.g.d.info.DeviceInfo2;
import com.meta.android.bobtail.a.c.g.d.info.LocationInfo;
import com.meta.android.bobtail.a.c.g.d.info.NetworkInfo2;
import com.meta.android.bobtail.ads.api.param.AdRequestParam;
import com.meta.android.solvario.manager.bean.base.BaseAdBean;
import com.meta.android.bobtail.manager.bean.dsp.AdInteractionInfo;
import com.meta.android.bobtail.manager.core.AdSdkConfigHolder;
import com.meta.android.bobtail.util.DeviceUtil2;
import com.meta.android.bobtail.util.DisplayUtil2;
import com.meta.android.bobtail.util.Logger2;
import com.meta.android.bobtail.util.QueryBuilder;
import com.meta.android.bobtail.util.SdkVersion;
import com.meta.android.bobtail.util.StringUtil2;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

/**
 * Holds only static methods and keeps no fields, so calls share no state; each event is built in
 * its own map.
 */
public final class AdStatsEvents {

    /* ---------------------------------------------------------------
     * Request statistics
     * --------------------------------------------------------------- */

    public static void reportRequestFail(int errCode, String errMsg, String requestId, String unitId) {
        // Request failures have no ad bean, so the ids come from the arguments and the map skips
        // dispatchEvent: no ct, ls or ad fields are added before the video upload.
        Map<String, Object> statsData = new HashMap<>();
        statsData.put("statsType", 100002);
        statsData.put("kind", "ad_request_fail");
        statsData.put("request_id", StringUtil2.orEmpty(requestId));
        statsData.put("unit_id", StringUtil2.orEmpty(unitId));
        statsData.put("err_code", errCode);
        statsData.put("err_msg", errMsg);
        // sendVideoStatsInBackground copies the map into a ConcurrentHashMap and uploads it on a
        // TaskRunner task, queueing it as type "1" if the retried upload fails, so this method
        // returns before any network work happens.
        StatsSender.sendVideoStatsInBackground(statsData);
    }

    /**
     * Only the unit id is known before any response exists, so like the failure case this skips
     * dispatchEvent and carries no signature.
     */
    public static void reportRequest(AdRequestParam adRequestParam) {
        Map<String, Object> statsData = new HashMap<>();
        statsData.put("statsType", String.valueOf(100000));
        statsData.put("kind", "ad_request");
        // adRequestParam must be non-null, and its unit id is stored exactly as returned, without
        // going through StringUtil2.orEmpty.
        statsData.put("unit_id", adRequestParam.getUnitId());
        StatsSender.sendVideoStatsInBackground(statsData);
    }

    public static void reportRequestSuccess(BaseAdBean adBean) {
        Map<String, Object> statsData = new HashMap<>();
        statsData.put("statsType", 100001);
        statsData.put("kind", "ad_request_success");
        // appendGame is false here, so unlike events sent through fillCommonFields the payload
        // gets no game_package_name; flag 0 sends snake_case ids to the video endpoint, and a null
        // adBean means nothing is sent.
        dispatchEvent(statsData, adBean, false, 0);
    }

    public static void reportExpired(BaseAdBean adBean) {
        Map<String, Object> statsData = new HashMap<>();
        statsData.put("statsType", 100005);
        statsData.put("kind", "ad_expired");
        // Takes the same path as request success: snake_case ids, no game package name, video
        // endpoint.
        dispatchEvent(statsData, adBean, false, 0);
    }

    /* ---------------------------------------------------------------
     * Ad show / interaction statistics
     * --------------------------------------------------------------- */

    public static void reportShowRequest(BaseAdBean adBean) {
        Map<String, Object> statsData = new HashMap<>();
        statsData.put("statsType", 100006);
        statsData.put("kind", "ad_show_request");
        // fillCommonFields always passes appendGame true, so flag 0 here adds request_id, unit_id,
        // id, dsp_id and game_package_name alongside ct and ls; a null adBean sends nothing.
        fillCommonFields(statsData, adBean, 0);
    }

    public static void reportShowComplete(BaseAdBean adBean, AdInteractionInfo info) {
        Map<String, Object> statsData = new HashMap<>();
        statsData.put("statsType", 100010);
        statsData.put("kind", "ad_show_complete");
        // Only the common fields are sent; none of the interaction info's values are read into
        // this event.
        fillCommonFields(statsData, adBean, 0);
    }

    public static void reportShowSuccess(BaseAdBean adBean, AdInteractionInfo info) {
        Map<String, Object> statsData = new HashMap<>();
        statsData.put("statsType", 100007);
        statsData.put("kind", "ad_show_success");
        // Exposure and screen values are read from info before dispatchEvent ever checks adBean,
        // so info must be non-null here.
        statsData.put("isExposureEffective", info.isExposureEffective());
        statsData.put("exposureWidth", info.getAdViewWidth());
        statsData.put("exposureHeight", info.getAdViewHeight());
        statsData.put("screenWidth", info.getScreenWidth());
        statsData.put("screenHeight", info.getScreenHeight());
        statsData.put("screen_orientation", info.getScreenOrientation());
        // Flag 1 routes this event to the statistics API with requestId, unitId, id, dspId, the
        // sb, sgb, sp, su, sr and ss values, gamePackageName and the four environment info
        // objects.
        fillCommonFields(statsData, adBean, 1);
    }

    public static void reportShowFail(BaseAdBean adBean, AdInteractionInfo info) {
        Map<String, Object> statsData = new HashMap<>();
        statsData.put("statsType", 100008);
        statsData.put("kind", "ad_show_fail");
        // The player error pair (err_what, err_extra) and the show error pair (err_code, err_msg)
        // are stored as separate keys, together with the progress at failure.
        statsData.put("err_what", info.getWhat());
        statsData.put("err_extra", info.getExtra());
        statsData.put("err_code", info.getShowErrCode());
        statsData.put("err_msg", info.getShowErrMsg());
        statsData.put("progress", info.getProgress());
        fillCommonFields(statsData, adBean, 0);
    }

    public static void reportShowProcess(BaseAdBean adBean, float percentage) {
        Map<String, Object> statsData = new HashMap<>();
        statsData.put("statsType", 100009);
        statsData.put("kind", "ad_show_process");
        // The percentage is stored as given; no range check is made here.
        statsData.put("percentage", percentage);
        fillCommonFields(statsData, adBean, 0);
    }

    public static void reportClose(BaseAdBean adBean, AdInteractionInfo info) {
        Map<String, Object> statsData = new HashMap<>();
        statsData.put("statsType", 100011);
        statsData.put("kind", "ad_close");
        // Only the progress value is copied from info; the other interaction fields are not sent
        // with a close.
        statsData.put("progress", info.getProgress());
        fillCommonFields(statsData, adBean, 0);
    }

    public static void reportDownloadClick(BaseAdBean adBean, AdInteractionInfo info, View view) {
        Map<String, Object> statsData = new HashMap<>();
        statsData.put("statsType", 100100);
        statsData.put("kind", "ad_click_download");
        statsData.put("progress", info.getProgress());
        statsData.put("total", info.getTotal());
        // getResourceName turns the clicked view's id into a package:type/entry name, so the view
        // must carry a real resource id; otherwise Android throws Resources.NotFoundException and
        // no event is sent.
        statsData.put("click_view", view.getResources().getResourceName(view.getId()));
        // Orientation is read from the view's context at click time, not from AdInteractionInfo as
        // in reportShowSuccess.
        statsData.put("screen_orientation", DisplayUtil2.getOrientation(view.getContext()));
        // The click that starts a download uses flag 1 and reaches the statistics API with
        // environment info, while start, progress, success and fail events below use flag 0.
        fillCommonFields(statsData, adBean, 1);
    }

    public static void reportClickDownloadSuccess(BaseAdBean adBean, int progress, long downloadTime) {
        Map<String, Object> statsData = new HashMap<>();
        statsData.put("statsType", 100101);
        statsData.put("kind", "ad_click_download_success");
        statsData.put("progress", progress);
        // download_time is stored as the caller's long; this method does not convert or check it.
        statsData.put("download_time", downloadTime);
        fillCommonFields(statsData, adBean, 0);
    }

    public static void reportClickDownloadStart(BaseAdBean adBean, int progress) {
        Map<String, Object> statsData = new HashMap<>();
        statsData.put("statsType", 100105);
        statsData.put("kind", "ad_click_download_start");
        statsData.put("progress", progress);
        fillCommonFields(statsData, adBean, 0);
    }

    public static void reportClickDownloadInstall(BaseAdBean adBean, int progress) {
        Map<String, Object> statsData = new HashMap<>();
        statsData.put("statsType", 100108);
        statsData.put("kind", "ad_click_download_install");
        statsData.put("progress", progress);
        fillCommonFields(statsData, adBean, 0);
    }

    public static void reportAppInstallSuccess(BaseAdBean adBean, int progress, long downloadTime) {
        Map<String, Object> statsData = new HashMap<>();
        statsData.put("statsType", 100102);
        statsData.put("kind", "ad_app_install");
        statsData.put("progress", progress);
        statsData.put("download_time", downloadTime);
        // Install and launch after a click-download use flag 1 like the click itself, so these two
        // milestones carry camelCase ids and environment info.
        fillCommonFields(statsData, adBean, 1);
    }

    public static void reportAppLaunch(BaseAdBean adBean, int progress, long downloadTime) {
        Map<String, Object> statsData = new HashMap<>();
        statsData.put("statsType", 100103);
        statsData.put("kind", "ad_app_launch");
        statsData.put("progress", progress);
        statsData.put("download_time", downloadTime);
        fillCommonFields(statsData, adBean, 1);
    }

    public static void reportClickDownloadFail(BaseAdBean adBean, int progress, long downloadTime, int errCode,
                                               String errMsg) {
        Map<String, Object> statsData = new HashMap<>();
        statsData.put("statsType", 100104);
        statsData.put("kind", "ad_click_download_fail");
        // The error code and message come from the arguments rather than from an
        // AdInteractionInfo, unlike reportShowFail.
        statsData.put("err_code", errCode);
        statsData.put("err_msg", errMsg);
        statsData.put("progress", progress);
        statsData.put("download_time", downloadTime);
        fillCommonFields(statsData, adBean, 0);
    }

    public static void reportClickDownloadCancel(BaseAdBean adBean) {
        Map<String, Object> statsData = new HashMap<>();
        statsData.put("statsType", 100114);
        statsData.put("kind", "ad_click_download_cancel");
        // Cancel (100114) and confirm (100113) carry only the common fields, so statsType and kind
        // alone tell them apart.
        fillCommonFields(statsData, adBean, 0);
    }

    public static void reportClickDownloadConfirm(BaseAdBean adBean) {
        Map<String, Object> statsData = new HashMap<>();
        statsData.put("statsType", 100113);
        statsData.put("kind", "ad_click_download_confirm");
        fillCommonFields(statsData, adBean, 0);
    }

    public static void reportClickDownloadEffect(BaseAdBean adBean, int progress) {
        Map<String, Object> statsData = new HashMap<>();
        statsData.put("statsType", 100107);
        statsData.put("kind", "ad_click_download_effect");
        statsData.put("progress", progress);
        fillCommonFields(statsData, adBean, 0);
    }

    public static void reportClickDownloadProcess(BaseAdBean adBean, int progress, float percentage) {
        Map<String, Object> statsData = new HashMap<>();
        statsData.put("statsType", 100106);
        statsData.put("kind", "ad_click_download_process");
        statsData.put("progress", progress);
        // Both the integer progress and the fractional percentage are stored; neither is
        // validated.
        statsData.put("percentage", percentage);
        fillCommonFields(statsData, adBean, 0);
    }

    public static void reportInstallSuccess(BaseAdBean adBean, AdInteractionInfo info) {
        Map<String, Object> statsData = new HashMap<>();
        statsData.put("statsType", 100012);
        statsData.put("kind", "app_install_success");
        statsData.put("progress", info.getProgress());
        // Unlike reportAppInstallSuccess, download_time is read from the ad bean's extra info, not
        // passed in, so adBean and getBaseAdExtraInfoBean() must both be non-null before dispatch.
        statsData.put("download_time", adBean.getBaseAdExtraInfoBean().getDownloadTime());
        fillCommonFields(statsData, adBean, 1);
    }

    public static void reportPlayPause(BaseAdBean adBean, AdInteractionInfo info) {
        Map<String, Object> statsData = new HashMap<>();
        statsData.put("statsType", 100015);
        // The kind is ad_show_pause even though the method is named for play; reportShowPause at
        // the end forwards here.
        statsData.put("kind", "ad_show_pause");
        statsData.put("progress", info.getProgress());
        fillCommonFields(statsData, adBean, 0);
    }

    public static void reportPlayResume(BaseAdBean adBean, AdInteractionInfo info) {
        Map<String, Object> statsData = new HashMap<>();
        statsData.put("statsType", 100016);
        statsData.put("kind", "ad_show_resume");
        statsData.put("progress", info.getProgress());
        fillCommonFields(statsData, adBean, 0);
    }

    public static void reportFullscreenShowSkip(BaseAdBean adBean, AdInteractionInfo info) {
        Map<String, Object> statsData = new HashMap<>();
        statsData.put("statsType", 100031);
        statsData.put("kind", "ad_show_fs_skip");
        // ad_type is read from adBean before dispatchEvent's null check, so a null adBean fails
        // here instead of being skipped quietly.
        statsData.put("ad_type", adBean.getMediaType());
        statsData.put("isExposureEffective", info.isExposureEffective());
        statsData.put("exposureWidth", info.getAdViewWidth());
        statsData.put("exposureHeight", info.getAdViewHeight());
        statsData.put("screenWidth", info.getScreenWidth());
        statsData.put("screenHeight", info.getScreenHeight());
        // Although it carries the same exposure fields as reportShowSuccess, this skip event uses
        // flag 0 and goes to the video endpoint without environment info.
        fillCommonFields(statsData, adBean, 0);
    }

    public static void reportFullscreenSkip(BaseAdBean adBean, AdInteractionInfo info) {
        Map<String, Object> statsData = new HashMap<>();
        statsData.put("statsType", 100032);
        // Differs from reportFullscreenShowSkip by statsType 100032, kind ad_click_fs_skip and the
        // extra progress value.
        statsData.put("kind", "ad_click_fs_skip");
        statsData.put("ad_type", adBean.getMediaType());
        statsData.put("progress", info.getProgress());
        statsData.put("isExposureEffective", info.isExposureEffective());
        statsData.put("exposureWidth", info.getAdViewWidth());
        statsData.put("exposureHeight", info.getAdViewHeight());
        statsData.put("screenWidth", info.getScreenWidth());
        statsData.put("screenHeight", info.getScreenHeight());
        fillCommonFields(statsData, adBean, 0);
    }

    public static void reportVideoClick(BaseAdBean adBean, AdInteractionInfo info, View view) {
        Map<String, Object> statsData = new HashMap<>();
        // Same click payload as reportDownloadClick plus ad_type, but with flag 0: video endpoint,
        // snake_case ids and no environment info.
        statsData.put("statsType", 100024);
        statsData.put("kind", "ad_video_click");
        statsData.put("ad_type", adBean.getMediaType());
        statsData.put("progress", info.getProgress());
        statsData.put("total", info.getTotal());
        statsData.put("click_view", view.getResources().getResourceName(view.getId()));
        statsData.put("screen_orientation", DisplayUtil2.getOrientation(view.getContext()));
        fillCommonFields(statsData, adBean, 0);
    }

    public static void reportVideoExit(BaseAdBean adBean, AdInteractionInfo info) {
        Map<String, Object> statsData = new HashMap<>();
        statsData.put("statsType", 100025);
        statsData.put("kind", "ad_video_exit");
        statsData.put("progress", info.getProgress());
        // Both progress and total are copied from info when the video is exited.
        statsData.put("total", info.getTotal());
        fillCommonFields(statsData, adBean, 0);
    }

    public static void reportApkParseError(String errPkg, String errMsg) {
        // Has no ad bean, so only the package and message are sent, straight to the video endpoint
        // and without ct or ls.
        Map<String, Object> statsData = new HashMap<>();
        statsData.put("statsType", 100030);
        statsData.put("kind", "app_apk_parse_error");
        statsData.put("err_pkg", errPkg);
        statsData.put("err_msg", errMsg);
        StatsSender.sendVideoStatsInBackground(statsData);
    }

    public static void reportStartInstallError(BaseAdBean adBean, String errMsg) {
        Map<String, Object> statsData = new HashMap<>();
        statsData.put("statsType", 100109);
        statsData.put("kind", "ad_start_install_error");
        statsData.put("err_msg", errMsg);
        fillCommonFields(statsData, adBean, 0);
    }

    public static void reportMarketStart(BaseAdBean adBean) {
        Map<String, Object> statsData = new HashMap<>();
        statsData.put("statsType", 100112);
        statsData.put("kind", "ad_start_market");
        fillCommonFields(statsData, adBean, 0);
    }

    public static void reportStartMarketError(BaseAdBean adBean, String errMsg) {
        Map<String, Object> statsData = new HashMap<>();
        statsData.put("statsType", 100111);
        statsData.put("kind", "ad_start_market_error");
        statsData.put("err_msg", errMsg);
        fillCommonFields(statsData, adBean, 0);
    }

    public static void reportStartLaunchError(BaseAdBean adBean, boolean isDeeplink, String errMsg) {
        Map<String, Object> statsData = new HashMap<>();
        statsData.put("statsType", 100110);
        statsData.put("kind", "ad_start_launch_error");
        // The boolean is stored as is next to the message, so one kind covers both launch routes.
        statsData.put("is_deeplink", isDeeplink);
        statsData.put("err_msg", errMsg);
        fillCommonFields(statsData, adBean, 0);
    }

    public static void reportConfirmClick(BaseAdBean adBean, boolean later) {
        Map<String, Object> statsData = new HashMap<>();
        statsData.put("statsType", 100027);
        statsData.put("kind", "ad_click_confirm_true");
        // The kind is fixed as ad_click_confirm_true whatever later holds; the later flag is
        // stored as its own key.
        statsData.put("later", later);
        fillCommonFields(statsData, adBean, 0);
    }

    public static void reportInstallCancel(BaseAdBean adBean) {
        Map<String, Object> statsData = new HashMap<>();
        statsData.put("statsType", 100026);
        statsData.put("kind", "app_install_cancel");
        fillCommonFields(statsData, adBean, 0);
    }

    public static void reportInstallSuccessDb(BaseAdBean adBean) {
        Map<String, Object> statsData = new HashMap<>();
        // The db and ram variants (100023 and 100022) build identical payloads, so only statsType
        // and kind tell them apart.
        statsData.put("statsType", 100023);
        statsData.put("kind", "app_install_success_db");
        fillCommonFields(statsData, adBean, 0);
    }

    public static void reportInstallSuccessRam(BaseAdBean adBean) {
        Map<String, Object> statsData = new HashMap<>();
        statsData.put("statsType", 100022);
        statsData.put("kind", "app_install_success_ram");
        fillCommonFields(statsData, adBean, 0);
    }

    /* ---------------------------------------------------------------
     * Web page statistics
     * --------------------------------------------------------------- */

    public static void reportWebDownloadStart(BaseAdBean adBean, long progress) {
        Map<String, Object> statsData = new HashMap<>();
        statsData.put("statsType", 100207);
        statsData.put("kind", "ad_web_download_start");
        statsData.put("progress", progress);
        // Web events add web_ad_delay_click from the bean's extra info, so adBean and its extra
        // info bean must be non-null; progress is a long here but an int in the click-download
        // events.
        statsData.put("web_ad_delay_click", adBean.getBaseAdExtraInfoBean().getWebAdDelayClick());
        fillCommonFields(statsData, adBean, 0);
    }

    public static void reportWebDownloadProgress(BaseAdBean adBean, float percentage, long progress) {
        Map<String, Object> statsData = new HashMap<>();
        statsData.put("statsType", 100208);
        statsData.put("kind", "ad_web_download_process");
        statsData.put("progress", progress);
        statsData.put("percentage", percentage);
        // Progress and percentage are stored as passed; this method and reportClickDownloadProcess
        // use different statsType values (100208 and 100106).
        statsData.put("web_ad_delay_click", adBean.getBaseAdExtraInfoBean().getWebAdDelayClick());
        fillCommonFields(statsData, adBean, 0);
    }

    public static void reportWebDownload(BaseAdBean adBean, long progress) {
        Map<String, Object> statsData = new HashMap<>();
        statsData.put("statsType", 100202);
        statsData.put("kind", "ad_web_download");
        statsData.put("progress", progress);
        statsData.put("web_ad_delay_click", adBean.getBaseAdExtraInfoBean().getWebAdDelayClick());
        fillCommonFields(statsData, adBean, 0);
    }

    public static void reportWebDownloadSuccess(BaseAdBean adBean, long downloadTime, long progress) {
        Map<String, Object> statsData = new HashMap<>();
        statsData.put("statsType", 100203);
        statsData.put("kind", "ad_web_download_success");
        statsData.put("progress", progress);
        statsData.put("download_time", downloadTime);
        statsData.put("web_ad_delay_click", adBean.getBaseAdExtraInfoBean().getWebAdDelayClick());
        fillCommonFields(statsData, adBean, 0);
    }

    public static void reportWebInstall(BaseAdBean adBean, long downloadTime, long progress) {
        Map<String, Object> statsData = new HashMap<>();
        statsData.put("statsType", 100204);
        statsData.put("kind", "ad_web_install");
        statsData.put("progress", progress);
        statsData.put("download_time", downloadTime);
        statsData.put("web_ad_delay_click", adBean.getBaseAdExtraInfoBean().getWebAdDelayClick());
        fillCommonFields(statsData, adBean, 0);
    }

    public static void reportWebLaunch(BaseAdBean adBean, long downloadTime, long progress) {
        Map<String, Object> statsData = new HashMap<>();
        statsData.put("statsType", 100205);
        statsData.put("kind", "ad_web_launch");
        statsData.put("progress", progress);
        statsData.put("download_time", downloadTime);
        statsData.put("web_ad_delay_click", adBean.getBaseAdExtraInfoBean().getWebAdDelayClick());
        // Of the web events, only launch uses flag 1 and reaches the statistics API with
        // environment info.
        fillCommonFields(statsData, adBean, 1);
    }

    public static void reportWebDownloadFail(BaseAdBean adBean, long downloadTime, long progress,
                                             int errCode, String errMsg) {
        Map<String, Object> statsData = new HashMap<>();
        statsData.put("statsType", 100206);
        statsData.put("kind", "ad_web_download_fail");
        statsData.put("err_code", errCode);
        statsData.put("err_msg", errMsg);
        statsData.put("progress", progress);
        statsData.put("download_time", downloadTime);
        statsData.put("web_ad_delay_click", adBean.getBaseAdExtraInfoBean().getWebAdDelayClick());
        fillCommonFields(statsData, adBean, 0);
    }

    public static void reportPrivacyClick(BaseAdBean adBean) {
        // The map is named data here and in the next method, but it follows the same
        // fillCommonFields path with flag 0.
        Map<String, Object> data = new HashMap<>();
        data.put("statsType", 100115);
        data.put("kind", "ad_click_app_privacy");
        fillCommonFields(data, adBean, 0);
    }

    public static void reportAppDetailClick(BaseAdBean adBean) {
        Map<String, Object> data = new HashMap<>();
        data.put("statsType", 100116);
        data.put("kind", "ad_click_app_detail_full");
        fillCommonFields(data, adBean, 0);
    }

    /* ---------------------------------------------------------------
     * Deeplink statistics
     * --------------------------------------------------------------- */

    public static void reportDeeplinkClick(BaseAdBean adBean, int progress, View view) {
        Map<String, Object> statsData = new HashMap<>();
        statsData.put("statsType", 100300);
        statsData.put("kind", "ad_click_deeplink");
        statsData.put("progress", progress);
        statsData.put("click_view", view.getResources().getResourceName(view.getId()));
        statsData.put("screen_orientation", DisplayUtil2.getOrientation(view.getContext()));
        // Like the other click entry points, the deeplink click uses flag 1, while its success and
        // fail events use flag 0.
        fillCommonFields(statsData, adBean, 1);
    }

    /**
     * progress is a long here but an int in reportDeeplinkClick and reportDeeplinkFail.
     */
    public static void reportDeeplinkSuccess(BaseAdBean adBean, long progress) {
        Map<String, Object> statsData = new HashMap<>();
        statsData.put("statsType", 100301);
        statsData.put("kind", "ad_click_deeplink_success");
        statsData.put("progress", progress);
        fillCommonFields(statsData, adBean, 0);
    }

    public static void reportDeeplinkFail(BaseAdBean adBean, int progress, int errCode, String errMsg) {
        Map<String, Object> statsData = new HashMap<>();
        statsData.put("statsType", 100302);
        statsData.put("kind", "ad_click_deeplink_fail");
        statsData.put("err_code", errCode);
        statsData.put("err_msg", errMsg);
        statsData.put("progress", progress);
        fillCommonFields(statsData, adBean, 0);
    }

    public static void reportJumpClick(BaseAdBean adBean, int progress, View view) {
        Map<String, Object> statsData = new HashMap<>();
        statsData.put("statsType", 100200);
        statsData.put("kind", "ad_click_jump");
        statsData.put("progress", progress);
        statsData.put("click_view", view.getResources().getResourceName(view.getId()));
        statsData.put("screen_orientation", DisplayUtil2.getOrientation(view.getContext()));
        // The jump click is sent with flag 1 and the view's resource name and orientation,
        // matching reportDeeplinkClick's payload shape.
        fillCommonFields(statsData, adBean, 1);
    }

    public static void reportJumpSuccess(BaseAdBean adBean, int progress) {
        Map<String, Object> statsData = new HashMap<>();
        statsData.put("statsType", 100201);
        statsData.put("kind", "ad_click_jump_success");
        statsData.put("progress", progress);
        fillCommonFields(statsData, adBean, 0);
    }

    /* ---------------------------------------------------------------
     * User feedback statistics
     * --------------------------------------------------------------- */

    public static void reportFeedback(BaseAdBean adBean, int code, String msg, int feedbackType) {
        Map<String, Object> statsData = new HashMap<>();
        statsData.put("statsType", 100029);
        statsData.put("kind", "ad_feedback");
        statsData.put("code", code);
        statsData.put("msg", msg);
        statsData.put("feedback_type", feedbackType);
        // The download package comes from the ad bean, so adBean must be non-null before dispatch
        // is reached.
        statsData.put("download_pkg", StringUtil2.orEmpty(adBean.getDownloadPkg()));
        // Sends twice from one map: this call adds snake_case ids, ct and ls and queues a copy for
        // the video endpoint.
        fillCommonFields(statsData, adBean, 0);
        // This call reuses the same map, so the statistics payload holds both key sets: for a
        // request id r1 the video copy has request_id=r1 and this one has both request_id=r1 and
        // requestId=r1, plus environment info, with ct and ls recomputed.
        fillCommonFields(statsData, adBean, 1);
    }

    /* ---------------------------------------------------------------
     * Icon ad / common event dispatch
     * --------------------------------------------------------------- */

    public static void reportIconAdEvent(JSONObject jsonObject) {
        // jsonObject must be non-null, because toString is called on it before anything else.
        Logger2.getInstance().logDebug("onSendIconAdEvent.jsonObject ", jsonObject.toString());

        Map<String, Object> statsData = new HashMap<>();
        // Environment info goes in first so that same-named keys in the caller's JSON overwrite
        // it; an exception here is printed and the event goes on with whatever was already added.
        try {
            statsData.put("appInfo", new AppInfo().toJson());
            statsData.put("netInfo", new NetworkInfo2().toJson());
            statsData.put("locationInfo", new LocationInfo().toJson());
            statsData.put("deviceInfo", new DeviceInfo2().toJson());
            statsData.put("uuid", StringUtil2.orEmpty(AdSdkConfigHolder.getInstance().getUid()));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Every caller key is copied; org.json's get throws for a missing key rather than
        // returning null, and it returns JSONObject.NULL, not Java null, for JSON nulls, so such
        // values are copied as well.
        Iterator<String> keys = jsonObject.keys();
        try {
            while (keys.hasNext()) {
                String key = keys.next();
                Object value = jsonObject.get(key);
                if (value != null) {
                    statsData.put(key, value);
                }
            }
            // The send is inside the same try as the merge, so an exception from get skips the
            // upload and no half-merged map is sent; this path adds no ct, ls or ad ids and posts
            // to the statistics API.
            StatsSender.sendStatsInBackground(statsData);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /* ---------------------------------------------------------------
     * Internal helpers
     * --------------------------------------------------------------- */

    private static void attachSignature(Map<String, Object> statsData, BaseAdBean adBean) {
        // The same millisecond string is stored as ct and fed into the signature, so both fields
        // hold one timestamp.
        String currentTime = String.valueOf(System.currentTimeMillis());
        statsData.put("ct", currentTime);
        // ls is built by QueryBuilder.buildQuery from kind, device id, brand, OS version, app id,
        // package name, SDK version code and that timestamp; kind must already be in the map as a
        // String, and every caller puts it before dispatching.
        String signature = QueryBuilder.buildQuery(
                (String) statsData.get("kind"),
                DeviceUtil2.getOnlyId(),
                DeviceUtil2.getBrand(),
                DeviceUtil2.getOsVersion(),
                AdSdkConfigHolder.getInstance().getAppId(),
                AdSdkConfigHolder.getInstance().getPackageName(),
                String.valueOf(SdkVersion.getVersionCode()),
                currentTime);
        statsData.put("ls", signature);
    }

    private static void fillCommonFields(Map<String, Object> statsData, BaseAdBean adBean, int flag) {
        // appendGame is fixed to true here, so only the direct dispatchEvent callers (request
        // success, expired) leave out the game package name.
        dispatchEvent(statsData, adBean, true, flag);
    }

    private static void fillBaseFields(Map<String, Object> statsData, BaseAdBean adBean, boolean appendGame,
                                       int flag) {
        attachSignature(statsData, adBean);
        // Flag 1 writes camelCase ids plus the sb to ss values, and flag 0 writes only the four
        // snake_case ids; any other value adds only ct and ls.
        if (flag == 1) {
            statsData.put("requestId", StringUtil2.orEmpty(adBean.getRequestId()));
            statsData.put("unitId", StringUtil2.orEmpty(adBean.getUnitId()));
            statsData.put("id", StringUtil2.orEmpty(adBean.getId()));
            statsData.put("dspId", StringUtil2.orEmpty(adBean.getDspId()));
            statsData.put("sb", StringUtil2.orEmpty(adBean.getB()));
            statsData.put("sgb", StringUtil2.orEmpty(adBean.getGb()));
            statsData.put("sp", StringUtil2.orEmpty(adBean.getP()));
            statsData.put("su", StringUtil2.orEmpty(adBean.getU()));
            statsData.put("sr", StringUtil2.orEmpty(adBean.getR()));
            statsData.put("ss", StringUtil2.orEmpty(adBean.getSs()));
            if (appendGame) {
                // appendGame dereferences getBaseAdExtraInfoBean(), which must then be non-null or
                // the event fails before sending.
                statsData.put("gamePackageName",
                        StringUtil2.orEmpty(adBean.getBaseAdExtraInfoBean().getGamePackageName()));
            }
        } else if (flag == 0) {
            statsData.put("request_id", StringUtil2.orEmpty(adBean.getRequestId()));
            statsData.put("unit_id", StringUtil2.orEmpty(adBean.getUnitId()));
            statsData.put("id", StringUtil2.orEmpty(adBean.getId()));
            statsData.put("dsp_id", StringUtil2.orEmpty(adBean.getDspId()));
            if (appendGame) {
                statsData.put("game_package_name",
                        StringUtil2.orEmpty(adBean.getBaseAdExtraInfoBean().getGamePackageName()));
            }
        }
    }

    /*
     * flag 0: snake_case fields, sent to the video endpoint;
     * flag 1: camelCase fields plus environment info, sent to the statistics endpoint;
     * flag 2: both of the above, each on its own copy of the data.
     */
    private static void dispatchEvent(Map<String, Object> statsData, BaseAdBean adBean, boolean appendGame,
                                      int flag) {
        // A null adBean ends the event silently, before any field is added.
        if (adBean == null) {
            return;
        }
        if (flag == 0) {
            // Example: reportClose puts statsType 100011, kind ad_close and progress, and this
            // branch adds ct, ls, request_id, unit_id, id, dsp_id and game_package_name before
            // posting to the video URL.
            fillBaseFields(statsData, adBean, appendGame, 0);
            StatsSender.sendVideoStatsInBackground(statsData);
        } else if (flag == 1) {
            fillBaseFields(statsData, adBean, appendGame, 1);
            // New info objects are built for every flag 1 event, and their toJson results are
            // stored as values after the base fields.
            statsData.put("appInfo", new AppInfo().toJson());
            statsData.put("netInfo", new NetworkInfo2().toJson());
            statsData.put("locationInfo", new LocationInfo().toJson());
            statsData.put("deviceInfo", new DeviceInfo2().toJson());
            StatsSender.sendStatsInBackground(statsData);
        } else if (flag == 2) {
            // The copy is taken before either fill, so the video payload gets only snake_case ids
            // and the stats payload only camelCase ones; this branch adds no environment info, and
            // attachSignature runs twice, so ct and ls may differ between the two payloads.
            Map<String, Object> videoStatsData = new HashMap<>(statsData);
            fillBaseFields(statsData, adBean, appendGame, 1);
            StatsSender.sendStatsInBackground(statsData);
            fillBaseFields(videoStatsData, adBean, appendGame, 0);
            StatsSender.sendVideoStatsInBackground(videoStatsData);
        }
    }

    /* ---------------------------------------------------------------
     * The same events under the names the event dispatcher and the interaction handler use.
     * --------------------------------------------------------------- */

    public static void reportDownloadInstall(BaseAdBean adBean, int progress) {
        // Each alias below forwards its arguments unchanged, so both names produce the same
        // statsType, kind and endpoint.
        reportClickDownloadInstall(adBean, progress);
    }

    public static void reportAppInstall(BaseAdBean adBean, int progress, long downloadTime) {
        reportAppInstallSuccess(adBean, progress, downloadTime);
    }

    public static void reportClickDownloadProgress(BaseAdBean adBean, int progress, float percentage) {
        reportClickDownloadProcess(adBean, progress, percentage);
    }

    public static void reportDownloadSuccess(BaseAdBean adBean, int progress, long downloadTime) {
        reportClickDownloadSuccess(adBean, progress, downloadTime);
    }

    public static void reportDownloadCancel(BaseAdBean adBean) {
        reportClickDownloadCancel(adBean);
    }

    public static void reportDownloadConfirm(BaseAdBean adBean) {
        reportClickDownloadConfirm(adBean);
    }

    /**
     * Forwards to reportShowProcess, which sends statsType 100009 with flag 0.
     */
    public static void reportShowProgress(BaseAdBean adBean, float percentage) {
        reportShowProcess(adBean, percentage);
    }

    public static void reportDownloadStart(BaseAdBean adBean, int progress) {
        reportClickDownloadStart(adBean, progress);
    }

    /**
     * Forwards to reportPlayPause, whose kind is ad_show_pause; reportShowResume likewise reaches
     * ad_show_resume.
     */
    public static void reportShowPause(BaseAdBean adBean, AdInteractionInfo info) {
        reportPlayPause(adBean, info);
    }

    public static void reportShowResume(BaseAdBean adBean, AdInteractionInfo info) {
        reportPlayResume(adBean, info);
    }
}
