/*
 * Builds analytics parameter maps for ad loading, pooling and lifecycle events, then sends them in
 * one of two ways. Pool and count events go through EventHelper.sendEvent with
 * RemoteConfig.analytics, and per-ad events go through AdEvents.reportAdEvent with the BaseAd
 * attached. A single AdEventReporter owns one ReportingAdListener, whose mutable strategyType is
 * stamped into every per-ad event it reports. Besides reporting, the listener's onShow puts shown
 * "kuaishou" ads of type 1 or 4 into a position-keyed reuse pool. It keeps at most three ads per
 * slot and attaches a ReusedAdListener to each ad it keeps.
 */
package ad.event.report;

import app.ad.cache.pool.AdPriceComparator;
import app.ad.cache.pool.ReusedAdListener;
import app.ad.cache.pool.ReusePool;
import app.ad.config.model.AdProvider;
import ad.splash.manager.ReusePoolManager;
import ssp.event.report.AdEvents;

import app.pandora.RemoteConfig;
import helper.EventHelper;

import com.meta.android.jerry.bean.AdItem;
import com.meta.android.jerry.protocol.ContextExtra;
import com.meta.android.jerry.protocol.Wrapper;
import com.meta.android.jerry.protocol.ad.AdEventListener;
import com.meta.android.jerry.protocol.ad.BaseAd;
import com.meta.android.jerry.protocol.base.AdErrorBuilder;
import com.meta.android.sdk.common.log.LoggerHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public final class AdEventReporter {

    /**
     * Holder-class singleton: the JVM creates the instance when InstanceHolder is first
     * initialized, so creation happens once without explicit locking.
     */
    public static class InstanceHolder {
        public static final AdEventReporter instance = new AdEventReporter();
    }

    /**
     * The one listener shared by every caller of the singleton; changing its strategyType affects
     * all events it reports from then on.
     */
    public final ReportingAdListener eventListener;

    private AdEventReporter() {
        eventListener = new ReportingAdListener();
    }

    /**
     * Sends the perload event with the slot position, ad count, library type and whether the load
     * was triggered automatically.
     */
    public static void reportAutoLoad(int type, int pos, int count, boolean isAutoLoad) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("pos", pos);
        params.put("count", count);
        params.put("ad_lib_type", type);
        params.put("is_auto_load", isAutoLoad);
        EventHelper.sendEvent(RemoteConfig.analytics, AdEvents.perload, params);
    }

    /**
     * Reports the pool count for a slot under the load event; unlike reportLoad, it carries no
     * timing.
     */
    public static void reportPoolCount(int type, int pos, int count) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("pos", pos);
        params.put("count", count);
        params.put("ad_lib_type", type);
        EventHelper.sendEvent(RemoteConfig.analytics, AdEvents.load, params);
    }

    /**
     * Sent when a load returns, adding the elapsed loadTime to the same pos, count and type keys
     * used by reportPoolCount.
     */
    public static void reportLoad(int type, int pos, int count, long loadTime) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("pos", pos);
        params.put("count", count);
        params.put("load_time", loadTime);
        params.put("ad_lib_type", type);
        EventHelper.sendEvent(RemoteConfig.analytics, AdEvents.loadReceived, params);
    }

    /**
     * error must be non-null, because its code and message are read without a check and a null
     * would throw before anything is sent.
     */
    public static void reportLoadError(int type, int pos, int count, AdErrorBuilder error,
            long loadTime) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("pos", pos);
        params.put("count", count);
        params.put("load_time", loadTime);
        params.put("ad_lib_type", type);
        params.put("error_code", error.getCode());
        params.put("error_msg", error.getMessage());
        EventHelper.sendEvent(RemoteConfig.analytics, AdEvents.loadFinished, params);
    }

    /**
     * adItem must be non-null, since its type, provider and unit id are read unconditionally;
     * appProvider and wrapper may be null and are reported as yes/no flags.
     */
    public static void reportCreate(int type, int pos, AdItem adItem,
            AdProvider appProvider, Wrapper wrapper) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("pos", pos);
        params.put("ad_lib_type", type);
        params.put("create_have_ad_item", "yes");
        // This put replaces the ad_lib_type value written from the type parameter, so the event
        // carries the item's own type.
        params.put("ad_lib_type", adItem.getType());
        params.put("ad_provider", adItem.getProvider());
        params.put("ad_unit_id", adItem.getUnitId());
        // ad_app_id is present only when a provider was found, so consumers must treat it as
        // optional alongside the create_have_ad_provider flag.
        if (appProvider != null) {
            params.put("create_have_ad_provider", "yes");
            params.put("ad_app_id", appProvider.appUniqueKey);
        } else {
            params.put("create_have_ad_provider", "no");
        }
        if (wrapper != null) {
            params.put("create_have_ad_wrapper", "yes");
        } else {
            params.put("create_have_ad_wrapper", "no");
        }
        // All the presence flags go out together under loadAdapterCreateFailed, so one event shows
        // which of item, provider and wrapper were available.
        EventHelper.sendEvent(RemoteConfig.analytics, AdEvents.loadAdapterCreateFailed, params);
    }

    /**
     * 加载失败
     *
     * @param code 错误码
     * @param msg  错误信息
     */
    public static void reportLoadFailed(BaseAd baseAd, int code, String msg,
            String strategyType) {
        // A null ad sends nothing, and ssp_gap is added only when the ad carries extra event info;
        // the same two guards recur in every per-ad method below.
        if (baseAd != null) {
            HashMap<String, Object> params = EventHelper.createMap("strategy_type", strategyType);
            params.put("error_code", code);
            params.put("error_msg", msg);
            if (baseAd.getExtraEventInfo() != null) {
                params.put("ssp_gap", baseAd.getExtraEventInfo().getLoadFailedTime());
            }
            AdEvents.reportAdEvent(AdEvents.adLoadError, params, baseAd);
        }
    }

    /**
     * Sends adExpired tagged with the given strategy; a null ad is ignored.
     */
    public static void reportStrategy(BaseAd baseAd, String strategyType) {
        if (baseAd != null) {
            HashMap<String, Object> params = EventHelper.createMap("strategy_type", strategyType);
            AdEvents.reportAdEvent(AdEvents.adExpired, params, baseAd);
        }
    }

    /**
     * Reports splashSuccess with the count, load time and needShow flag; unlike the listener
     * callbacks, it carries no strategy_type.
     */
    public static void reportReady(BaseAd baseAd, int count, long loadTime, boolean needShow) {
        if (baseAd != null) {
            HashMap<String, Object> params = new HashMap<>();
            params.put("count", count);
            params.put("load_time", loadTime);
            params.put("need_show", needShow);
            AdEvents.reportAdEvent(AdEvents.splashSuccess, params, baseAd);
        }
    }

    /**
     * Records that an ad moved from previousPos to pos, under the same event name that onShow uses
     * when it fills a reuse slot.
     */
    public static void reportPosChange(int adCount, int pos, int previousPos) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("pos", pos);
        params.put("previous_pos", previousPos);
        params.put("ad_count", adCount);
        EventHelper.sendEvent(RemoteConfig.analytics, AdEvents.fillAvailableReusedAd, params);
    }

    /**
     * Like reportPosChange, but also records borrowPos, the slot the ad was borrowed from in the
     * global pool.
     */
    public static void reportPosBorrow(int adCount, int pos, int borrowPos, int previousPos) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("pos", pos);
        params.put("previous_pos", previousPos);
        params.put("borrow_pos", borrowPos);
        params.put("ad_count", adCount);
        EventHelper.sendEvent(RemoteConfig.analytics, AdEvents.adGlobalPoolBorrowSuccess, params);
    }

    /**
     * Each callback reports one lifecycle stage as an AdEvents event carrying strategy_type. The
     * game info from ContextExtra is added when present, and the stage's own timing from
     * getExtraEventInfo goes in as ssp_gap.
     */
    public static class ReportingAdListener implements AdEventListener {

        /**
         * 策略类型，随每个事件上报
         */
        public String strategyType = "";

        /**
         * The ssp_gap here is the load-success time taken from the ad's extra info.
         */
        @Override
        public void onAdLoadSuccess(BaseAd baseAd) {
            if (baseAd != null) {
                HashMap<String, Object> params = EventHelper.createMap("strategy_type", strategyType);
                if (baseAd.getExtraEventInfo() != null) {
                    params.put("ssp_gap", baseAd.getExtraEventInfo().getLoadSuccessTime());
                }
                AdEvents.reportAdEvent(AdEvents.adLoadSuccess, params, baseAd);
            }
        }

        /**
         * Fires when the app asks to show the ad, before the onShow callback; its ssp_gap is the
         * invoke-show time.
         */
        @Override
        public void onAppInvokeShow(BaseAd baseAd, ContextExtra extra) {
            if (baseAd != null) {
                HashMap<String, Object> params = EventHelper.createMap("strategy_type", strategyType);
                if (extra != null) {
                    EventHelper.putGameInfo(extra, params, "game_pkg", "game_pos");
                }
                if (baseAd.getExtraEventInfo() != null) {
                    params.put("ssp_gap", baseAd.getExtraEventInfo().getInvokeShowTime());
                }
                AdEvents.reportAdEvent(AdEvents.adAppInvokeShow, params, baseAd);
            }
        }

        /**
         * Reports adShow, then may hand the ad to the reuse pool; the provider check dereferences
         * getAdInfo() without a null guard.
         */
        @Override
        public void onShow(BaseAd baseAd, ContextExtra extra) {
            if (baseAd != null) {
                HashMap<String, Object> params = EventHelper.createMap("strategy_type", strategyType);
                if (extra != null) {
                    EventHelper.putGameInfo(extra, params, "game_pkg", "game_pos");
                }
                if (baseAd.getExtraEventInfo() != null) {
                    params.put("ssp_gap", baseAd.getExtraEventInfo().getShowTimeGap());
                }
                AdEvents.reportAdEvent(AdEvents.adShow, params, baseAd);
                // shown kuaishou ads of type 1 or 4 are put into the reuse pool
                if (baseAd.getAdInfo().getProvider().equals("kuaishou")) {
                    int type = baseAd.getAdInfo().getType();
                    if (type == 1 || type == 4) {
                        // The pool is chosen by ad type, so types 1 and 4 keep separate position
                        // maps.
                        ReusePoolManager poolManager = ReusePoolManager.InstanceHolder.instance;
                        ReusePool mPool = poolManager.getPool(baseAd.getAdInfo().getType());
                        int pos = baseAd.getPos();
                        LoggerHelper.getInstance().d("e", "fillAvailableReusedAd", pos, baseAd);
                        // Locking adsByPos makes the read, add, sort, trim and write-back of a
                        // slot's list one step relative to any other code that synchronizes on the
                        // same map.
                        synchronized (mPool.adsByPos) {
                            // The raw position is mapped to the slot actually used as the key; the
                            // raw value survives only as previous_pos in the event and in the log.
                            int correctedPos = poolManager.correctPos(pos);
                            LoggerHelper.getInstance().d("e", "fillAvailableReusedAd 修正后的pos", correctedPos);
                            List<BaseAd> ads = mPool.adsByPos.get(correctedPos);
                            // A new list is stored only by the put at the end, so a slot with no
                            // entry gets one here.
                            if (ads == null) {
                                ads = new ArrayList<>();
                            }
                            // The size check adds nothing to the contains check, because an empty
                            // list contains nothing; a duplicate, found through equals, goes to
                            // the else branch and leaves the slot unchanged.
                            if (ads.size() == 0 || !ads.contains(baseAd)) {
                                ads.add(baseAd);
                                LoggerHelper.getInstance().d("e", "adsSort");
                                // The sort order comes entirely from AdPriceComparator, so the
                                // three ads kept below are the first three in that comparator's
                                // order.
                                Collections.sort(ads, AdPriceComparator.INSTANCE);
                                if (ads.size() > 3) {
                                    // The first three of the sorted list are copied into a new
                                    // list, and that copy is what gets stored for the slot.
                                    ads = new ArrayList<>(ads.subList(0, 3));
                                }
                                // Example: a slot holds A, B and C, and the new ad D sorts last.
                                // The list becomes four ads and is trimmed back to A, B and C, so
                                // D gets no event or listener, though the trimmed list is still
                                // stored.
                                if (ads.contains(baseAd)) {
                                    HashMap<String, Object> posParams = new HashMap<>();
                                    posParams.put("pos", correctedPos);
                                    posParams.put("previous_pos", pos);
                                    AdEvents.reportAdEvent(AdEvents.fillAvailableReusedAd, posParams, baseAd);
                                    LoggerHelper.getInstance().d("e", "adSetAdListener", baseAd);
                                    // The listener gets the pool and the corrected slot, so later
                                    // callbacks from this ad can find its entry under the same
                                    // key.
                                    baseAd.setBaseAdListener(
                                            new ReusedAdListener(mPool, correctedPos));
                                }
                                // This runs whether or not the new ad survived the trim, so the
                                // slot always ends with the sorted list of at most three ads.
                                mPool.adsByPos.put(correctedPos, ads);
                            } else {
                                // Duplicate branch: only a log line is written, and the existing
                                // slot list and listeners are left as they were.
                                LoggerHelper.getInstance()
                                        .d("e", "fillAvailableReusedAd 重复广告 复播池中已有");
                            }
                        }
                    }
                }
            }
        }

        /**
         * Uses the same skip time gap as onShowSkip but reports the adClickSkip event instead.
         */
        @Override
        public void onClickSkip(BaseAd baseAd, ContextExtra extra) {
            if (baseAd != null) {
                HashMap<String, Object> params = EventHelper.createMap("strategy_type", strategyType);
                if (extra != null) {
                    EventHelper.putGameInfo(extra, params, "game_pkg", "game_pos");
                }
                if (baseAd.getExtraEventInfo() != null) {
                    params.put("ssp_gap", baseAd.getExtraEventInfo().getSkipTimeGap());
                }
                AdEvents.reportAdEvent(AdEvents.adClickSkip, params, baseAd);
            }
        }

        /**
         * The error code and message go in through EventHelper.putError under error_code and
         * error_msg before the game info and timing are added.
         */
        @Override
        public void onShowError(BaseAd baseAd, int code, String msg, ContextExtra extra) {
            if (baseAd != null) {
                HashMap<String, Object> params = EventHelper.createMap("strategy_type", strategyType);
                EventHelper.putError(code, params, "error_code", "error_msg", msg);
                if (extra != null) {
                    EventHelper.putGameInfo(extra, params, "game_pkg", "game_pos");
                }
                if (baseAd.getExtraEventInfo() != null) {
                    params.put("ssp_gap", baseAd.getExtraEventInfo().getShowErrorTimeGap());
                }
                AdEvents.reportAdEvent(AdEvents.adShowError, params, baseAd);
            }
        }

        /**
         * Click events use the click time gap from the ad's extra info.
         */
        @Override
        public void onShowClick(BaseAd baseAd, ContextExtra extra) {
            if (baseAd != null) {
                HashMap<String, Object> params = EventHelper.createMap("strategy_type", strategyType);
                if (extra != null) {
                    EventHelper.putGameInfo(extra, params, "game_pkg", "game_pos");
                }
                if (baseAd.getExtraEventInfo() != null) {
                    params.put("ssp_gap", baseAd.getExtraEventInfo().getClickTimeGap());
                }
                AdEvents.reportAdEvent(AdEvents.adShowClick, params, baseAd);
            }
        }

        /**
         * Reward events carry the reward time gap.
         */
        @Override
        public void onShowReward(BaseAd baseAd, ContextExtra extra) {
            if (baseAd != null) {
                HashMap<String, Object> params = EventHelper.createMap("strategy_type", strategyType);
                if (extra != null) {
                    EventHelper.putGameInfo(extra, params, "game_pkg", "game_pos");
                }
                if (baseAd.getExtraEventInfo() != null) {
                    params.put("ssp_gap", baseAd.getExtraEventInfo().getRewardTimeGap());
                }
                AdEvents.reportAdEvent(AdEvents.adReward, params, baseAd);
            }
        }

        /**
         * Skip during display; its timing shares getSkipTimeGap with onClickSkip.
         */
        @Override
        public void onShowSkip(BaseAd baseAd, ContextExtra extra) {
            if (baseAd != null) {
                HashMap<String, Object> params = EventHelper.createMap("strategy_type", strategyType);
                if (extra != null) {
                    EventHelper.putGameInfo(extra, params, "game_pkg", "game_pos");
                }
                if (baseAd.getExtraEventInfo() != null) {
                    params.put("ssp_gap", baseAd.getExtraEventInfo().getSkipTimeGap());
                }
                AdEvents.reportAdEvent(AdEvents.adShowSkip, params, baseAd);
            }
        }

        /**
         * Completion uses the complete time gap.
         */
        @Override
        public void onShowComplete(BaseAd baseAd, ContextExtra extra) {
            if (baseAd != null) {
                HashMap<String, Object> params = EventHelper.createMap("strategy_type", strategyType);
                if (extra != null) {
                    EventHelper.putGameInfo(extra, params, "game_pkg", "game_pos");
                }
                if (baseAd.getExtraEventInfo() != null) {
                    params.put("ssp_gap", baseAd.getExtraEventInfo().getCompleteTimeGap());
                }
                AdEvents.reportAdEvent(AdEvents.adShowComplete, params, baseAd);
            }
        }

        /**
         * Close uses the show-close time gap.
         */
        @Override
        public void onShowClose(BaseAd baseAd, ContextExtra extra) {
            if (baseAd != null) {
                HashMap<String, Object> params = EventHelper.createMap("strategy_type", strategyType);
                if (extra != null) {
                    EventHelper.putGameInfo(extra, params, "game_pkg", "game_pos");
                }
                if (baseAd.getExtraEventInfo() != null) {
                    params.put("ssp_gap", baseAd.getExtraEventInfo().getShowCloseTimeGap());
                }
                AdEvents.reportAdEvent(AdEvents.adShowClose, params, baseAd);
            }
        }

        /**
         * Reuses the show time gap like onShow, but only reports bannerRefreshAdShow and never
         * touches the reuse pool.
         */
        @Override
        public void onBannerRefreshShow(BaseAd baseAd, ContextExtra extra) {
            if (baseAd != null) {
                HashMap<String, Object> params = EventHelper.createMap("strategy_type", strategyType);
                if (extra != null) {
                    EventHelper.putGameInfo(extra, params, "game_pkg", "game_pos");
                }
                if (baseAd.getExtraEventInfo() != null) {
                    params.put("ssp_gap", baseAd.getExtraEventInfo().getShowTimeGap());
                }
                AdEvents.reportAdEvent(AdEvents.bannerRefreshAdShow, params, baseAd);
            }
        }

        /**
         * Delegates to the static reportLoadFailed with the listener's current strategy, so a null
         * ad is ignored there and both paths share one parameter layout.
         */
        @Override
        public void onAdLoadError(BaseAd baseAd, int code, String msg) {
            reportLoadFailed(baseAd, code, msg, strategyType);
        }

        /**
         * Cached events carry the cached time as ssp_gap.
         */
        @Override
        public void onAdCached(BaseAd baseAd) {
            if (baseAd != null) {
                HashMap<String, Object> params = EventHelper.createMap("strategy_type", strategyType);
                if (baseAd.getExtraEventInfo() != null) {
                    params.put("ssp_gap", baseAd.getExtraEventInfo().getCachedTime());
                }
                AdEvents.reportAdEvent(AdEvents.adCached, params, baseAd);
            }
        }

        /**
         * The load-start event has only strategy_type, with no ssp_gap, because no timing is read
         * for this stage.
         */
        @Override
        public void onAdLoad(BaseAd baseAd) {
            if (baseAd != null) {
                HashMap<String, Object> params = EventHelper.createMap("strategy_type", strategyType);
                AdEvents.reportAdEvent(AdEvents.adLoad, params, baseAd);
            }
        }
    }
}
