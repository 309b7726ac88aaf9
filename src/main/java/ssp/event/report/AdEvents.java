/*
 * Declares the fixed set of analytics event descriptors for the ad SDK, plus two helpers that send
 * them. The static blocks build every descriptor once, when the class loads. Each descriptor pairs
 * the event key that gets reported with a label whose numeric prefix places it in one of three
 * ranges: 1000 (SDK init, pos loading, splash), 2000 (unit loading and display) or 3000 (wrapper
 * init, detailed load tasks, reuse pools). reportAdEvent merges the ad's attributes into the
 * caller's parameters and hands the event to CommonEventParams, which adds shared device and app
 * fields. reportError goes straight to the tracker, so its events carry none of those shared
 * fields.
 */
package ssp.event.report;

import app.pandora.AnalyticsTracker;
import app.pandora.event.EventDescriptor;
import app.pandora.event.EventWrapper;

import com.meta.android.jerry.protocol.ad.BaseAd;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds only static state. Every field is final and has no initializer, so each must be assigned
 * exactly once in one of the static blocks below or the class will not compile.
 */
public final class AdEvents {

    /**
     * Fields are declared in no particular order; the static blocks below group them by the
     * numeric range in their labels.
     */
    public static final EventDescriptor taskFinishType;
    public static final EventDescriptor adGlobalPoolBorrowSuccess;
    public static final EventDescriptor reusedSplash;
    public static final EventDescriptor bannerRefreshAdShow;
    public static final EventDescriptor sdkInit;
    public static final EventDescriptor splashSuccess;
    /**
     * Go by the label here rather than the name: this descriptor carries code 1010, a failed pos
     * load, while loadReceived (1009) is the success event.
     */
    public static final EventDescriptor loadFinished;
    public static final EventDescriptor fetch;
    public static final EventDescriptor loadAdapterLoadFailed;
    public static final EventDescriptor load;
    public static final EventDescriptor splashShow;
    public static final EventDescriptor perload;
    public static final EventDescriptor adGlobalPoolStartBorrow;
    public static final EventDescriptor fetchAvailableReusedAdFail;
    public static final EventDescriptor splashStart;
    public static final EventDescriptor loadFetchReceived;
    public static final EventDescriptor loadReceived;
    public static final EventDescriptor taskNotCanStart;
    public static final EventDescriptor loadFinishedLoadersStatus;
    public static final EventDescriptor clientStrategySuccess;
    public static final EventDescriptor fillAvailableReusedAd;
    public static final EventDescriptor preemptionStrategyThreshold;
    public static final EventDescriptor adAddPreemptionStrategy;
    public static final EventDescriptor loadAdapterLoadSuccess;
    public static final EventDescriptor loadTaskStart;
    public static final EventDescriptor adGlobalPoolBorrowFail;
    public static final EventDescriptor fetchAvailableReusedAdStart;
    public static final EventDescriptor adSwapStrategy;
    public static final EventDescriptor splashFailed;
    public static final EventDescriptor loadAdapterCreateFailed;
    public static final EventDescriptor fetchAvailableReusedAd;
    public static final EventDescriptor splashTimeOut;
    public static final EventDescriptor loadTaskFinished;
    public static final EventDescriptor loadRoundTaskFinished;

    public static final EventDescriptor adLoad;
    public static final EventDescriptor adLoadSuccess;
    public static final EventDescriptor adLoadError;
    public static final EventDescriptor adCached;
    public static final EventDescriptor adShow;
    public static final EventDescriptor adShowSkip;
    public static final EventDescriptor adClickSkip;
    public static final EventDescriptor adShowClick;
    public static final EventDescriptor adShowComplete;
    public static final EventDescriptor adShowClose;
    public static final EventDescriptor adShowError;
    public static final EventDescriptor adExpired;
    public static final EventDescriptor adReward;
    public static final EventDescriptor adAppInvokeShow;

    public static final EventDescriptor initWrapper;
    public static final EventDescriptor initWrapperSuccess;
    public static final EventDescriptor initWrapperFail;

    //
    // 1000段日志，SDK初始化、pos广告加载及开屏广告相关
    //
    static {
        // Codes in this range run from 1000 to 1017 with gaps (1001 and 1003 to 1005 are absent).
        // The codes live only in label text, so nothing here depends on them being consecutive.
        sdkInit = new EventDescriptor(
                "ssp_sdk_init",
                "1000- SDK init"
        );
        clientStrategySuccess = new EventDescriptor(
                "ssp_get_client_strategy_success",
                "1002- ssp获取广告配置成功"
        );
        perload = new EventDescriptor(
                "ssp_perload",
                "1006- 预加载pos广告"
        );
        fetch = new EventDescriptor(
                "ssp_fetch",
                "1007- fetch取pos广告"
        );
        load = new EventDescriptor(
                "ssp_load",
                "1008- load加载pos广告"
        );
        loadReceived = new EventDescriptor(
                "ssp_load_received",
                "1009- pos广告加载成功"
        );
        // Key says finished but the label says the pos load failed; code reading these events
        // should treat ssp_load_finished as the failure case.
        loadFinished = new EventDescriptor(
                "ssp_load_finished",
                "1010- pos广告加载失败"
        );
        loadFetchReceived = new EventDescriptor(
                "ssp_load_fetch_received",
                "1011- pos缓存池中的广告"
        );
        reusedSplash = new EventDescriptor(
                "ssp_reused_splash",
                "1012- 开屏广告复用"
        );
        splashStart = new EventDescriptor(
                "ssp_splash_start",
                "1013- 开屏广告请求开始"
        );
        splashSuccess = new EventDescriptor(
                "ssp_splash_success",
                "1014- 开屏广告请求成功"
        );
        splashFailed = new EventDescriptor(
                "ssp_splash_failed",
                "1015- 开屏广告请求失败"
        );
        splashTimeOut = new EventDescriptor(
                "ssp_splash_time_out",
                "1016- 开屏广告请求超时"
        );
        splashShow = new EventDescriptor(
                "ssp_splash_show",
                "1017- 开屏广告展示"
        );
    }

    //
    // 2000段日志，unit代码位广告加载及展示相关
    //
    static {
        // Assignments follow label order except near the end: 2011 is assigned before 2012, 2013
        // is absent, and 2014 and 2015 follow.
        adLoad = new EventDescriptor(
                "ssp_ad_load",
                "2000- unit代码位加载广告"
        );
        adLoadSuccess = new EventDescriptor(
                "ssp_ad_load_success",
                "2001- unit代码位加载广告成功"
        );
        adLoadError = new EventDescriptor(
                "ssp_ad_load_error",
                "2002- unit代码位加载广告失败"
        );
        adCached = new EventDescriptor(
                "ssp_ad_cached",
                "2003- unit代码位广告已缓存"
        );
        adShow = new EventDescriptor(
                "ssp_ad_show",
                "2004- unit代码位广告展示"
        );
        adShowSkip = new EventDescriptor(
                "ssp_ad_show_skip",
                "2005- 广告显示跳过"
        );
        adShowClick = new EventDescriptor(
                "ssp_ad_show_click",
                "2006- 点击广告"
        );
        adShowComplete = new EventDescriptor(
                "ssp_ad_show_complete",
                "2007- 广告展示完成"
        );
        adShowClose = new EventDescriptor(
                "ssp_ad_show_close",
                "2008- 广告关闭"
        );
        adShowError = new EventDescriptor(
                "ssp_ad_show_error",
                "2009-广告展示错误"
        );
        adExpired = new EventDescriptor(
                "ssp_ad_expired",
                "2010- 广告过期"
        );
        adAppInvokeShow = new EventDescriptor(
                "ssp_ad_app_invoke_show",
                "2011- 开始调用广告show"
        );
        adReward = new EventDescriptor(
                "ssp_ad_reward",
                "2012- 广告奖励"
        );
        // Code 2014 sits next to adShowSkip (2005): this one is the click on a skip control, while
        // 2005 is a skip of the display itself.
        adClickSkip = new EventDescriptor(
                "ssp_ad_click_skip",
                "2014- 点击广告跳过"
        );
        // Banner refresh is grouped with the unit-level 2000 events rather than given its own
        // range.
        bannerRefreshAdShow = new EventDescriptor(
                "ssp_banner_refresh_ad_show",
                "2015- Banner广告刷新展示"
        );
    }

    //
    // 3000段日志，代表wrapper初始化、广告详细加载流程，及复用池流程
    //
    static {
        // The wrapper init trio 3000 to 3002 forms the outcome set that reportError draws on;
        // codes 3003 and 3005 are absent from this range.
        initWrapper = new EventDescriptor(
                "ssp_init_wrapper",
                "3000- 初始化wrapper"
        );
        initWrapperSuccess = new EventDescriptor(
                "ssp_init_wrapper_success",
                "3001- wrapper初始化成功"
        );
        initWrapperFail = new EventDescriptor(
                "ssp_init_wrapper_fail",
                "3002- wrapper初始化失败"
        );
        adGlobalPoolStartBorrow = new EventDescriptor(
                "ssp_ad_global_pool_start_borrow",
                "3004- 开始从广告池借取广告"
        );
        adGlobalPoolBorrowSuccess = new EventDescriptor(
                "ssp_ad_global_pool_borrow_success",
                "3006- 从广告池借取广告成功"
        );
        adGlobalPoolBorrowFail = new EventDescriptor(
                "ssp_ad_global_pool_borrow_fail",
                "3007- 从广告池借取广告失败"
        );
        loadAdapterCreateFailed = new EventDescriptor(
                "ssp_load_adapter_create_failed",
                "3008- 广告adapter创建失败"
        );

        loadAdapterLoadFailed = new EventDescriptor(
                "ssp_load_adapter_load_failed",
                "3009- 广告adapter加载失败"
        );
        loadAdapterLoadSuccess = new EventDescriptor(
                "ssp_load_adapter_load_success",
                "3010- 广告adapter加载成功"
        );

        // Two separate keys describe task completion: ssp_task_finish_type (3011) and
        // ssp_load_task_finished (3014). Pick the one whose key matches what the reader expects,
        // because labels alone look alike.
        taskFinishType = new EventDescriptor(
                "ssp_task_finish_type",
                "3011- 广告task加载完成"
        );

        taskNotCanStart = new EventDescriptor(
                "ssp_task_not_can_start",
                "3012- 广告task加载未开始"
        );

        loadTaskStart = new EventDescriptor(
                "ssp_load_task_start",
                "3013- 广告task加载开始"
        );

        loadTaskFinished = new EventDescriptor(
                "ssp_load_task_finished",
                "3014- 广告task任务加载完成"
        );

        loadFinishedLoadersStatus = new EventDescriptor(
                "ssp_load_finished_loaders_status",
                "3015- 广告loader加载完成"
        );
        loadRoundTaskFinished = new EventDescriptor(
                "ssp_load_round_task_finished",
                "3016- 广告每轮的task都加载完成"
        );

        adAddPreemptionStrategy = new EventDescriptor(
                "ssp_ad_add_preemption_strategy",
                "3017- 添加抢占策略"
        );
        adSwapStrategy = new EventDescriptor(
                "ssp_ad_swap_strategy",
                "3018- 切换广告策略"
        );
        preemptionStrategyThreshold = new EventDescriptor(
                "ssp_preemption_strategy_threshold",
                "3019- 抢占策略的阈值"
        );
        // Reuse-pool events are assigned out of flow order. A fetch logs start 3022, then success
        // 3020 or failure 3023, and a displayed reused ad logs 3021.
        fetchAvailableReusedAd = new EventDescriptor(
                "ssp_fetch_available_reused_ad",
                "3020- fetch复用池的广告成功"
        );
        fillAvailableReusedAd = new EventDescriptor(
                "ssp_fill_available_reused_ad",
                "3021- 复用池广告展示成功"
        );
        fetchAvailableReusedAdStart = new EventDescriptor(
                "ssp_fetch_available_reused_ad_start",
                "3022- 开始fetch复用池的广告"
        );
        fetchAvailableReusedAdFail = new EventDescriptor(
                "ssp_fetch_available_reused_ad_fail",
                "3023- fetch复用池的广告失败"
        );
    }

    //
    // Ad event params
    //
    public static void reportAdEvent(EventDescriptor eventDescriptor, Map<String, Object> extraParams, BaseAd ad) {
        // params is the caller's own map, not a copy. The puts below write into it, so the caller
        // sees the added keys afterwards, any existing key with the same name is overwritten, and
        // the map must be mutable. A null extraParams throws NullPointerException on the first
        // put.
        Map<String, Object> params = extraParams;
        // getAdInfo() is called again for each field, so a null ad or null ad info throws
        // NullPointerException before anything is sent.
        params.put("ad_provider", ad.getAdInfo().getProvider());
        params.put("ad_unit_id", ad.getAdInfo().getUnitId());
        params.put("ad_type", ad.getAdInfo().getType());
        params.put("ad_lib_type", ad.getAdInfo().getAdLibType());
        params.put("ad_price", ad.getPrice());
        params.put("ad_expired", ad.isExpired());
        params.put("ad_expire_time", ad.getExpireTime());
        params.put("pos", ad.getPos());
        //获取广告id
        params.put("ad_id", ad.getId());
        // The event gets the ad parameters first; CommonEventParams.report later adds the shared
        // fields and sends it.
        EventWrapper event = AnalyticsTracker.INSTANCE.newEvent(eventDescriptor);
        event.putParams(params);
        // Returns once the work is handed to CommonEventParams; the shared fields are added and
        // the event sent inside that scheduled task, not in this method.
        CommonEventParams.report(event);
    }
    /**
     * Whatever errorType is passed, the event is always initWrapperFail. errorType and errorMsg
     * travel only as the error_type and error_msg params.
     */
    public static void reportError(int errorType, String errorMsg) {
        // A fresh map per call; it is sent directly through AnalyticsTracker.send, bypassing
        // CommonEventParams, so none of the device or app fields are added.
        HashMap<String, Object> params = new HashMap<>();
        params.put("error_msg", errorMsg);
        params.put("error_type", errorType);
        AnalyticsTracker.INSTANCE.send(
                AdEvents.initWrapperFail,
                params
        );
    }
}
