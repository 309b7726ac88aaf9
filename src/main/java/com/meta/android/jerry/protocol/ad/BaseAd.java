/*
 * Base class for one loaded ad. It holds the AdInfo, price, position and show/expiry flags, orders
 * ads by price, and runs an expiry timer on the main thread. startExpireTime posts two delayed
 * tasks to a main-looper Handler, an early warning one minute before expiry and the expiry itself,
 * and both report through the BaseAdListener. release cancels every pending task and drops the
 * listener. getAdEventInfo refills a shared map of reporting fields from the current values each
 * time it is called.
 */
package com.meta.android.jerry.protocol.ad;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.meta.android.sdk.common.log.LoggerHelper;

import java.util.HashMap;
import java.util.Map;

public abstract class BaseAd implements Comparable<BaseAd>, ILoadAd {

    public static final String TAG = BaseAd.class.getSimpleName();

    /**
     * Bound to the main looper, so expiry callbacks run on the main thread whichever thread
     * started the timer.
     */
    public final Handler mainHandler;

    /**
     * 广告被回收之前提前通知时间，单位ms
     */
    public static final int AD_WILL_EXPIRE_NOTIFY_TIME = 1000 * 60;

    /**
     * 广告信息
     */
    public AdInfo adInfo;

    /**
     * 广告价格
     */
    public int price;

    /**
     * 广告过期时间
     */
    public long expireTime;

    /**
     * 广告是否失效
     */
    public boolean isExpired;

    public long onAdLoadedTime;

    public long onAdShowTime;

    /**
     * Set once the timer starts, which makes later startExpireTime calls no-ops. Nothing in this
     * class resets it.
     */
    public boolean isStartedExpireTimer;

    public boolean isShown;

    public int pos;

    /**
     * 传递数据上报埋点信息的Map
     */
    public final Map<String, String> adEventInfo = new HashMap<>();

    /**
     * 传递额外埋点时间间隔的实体类
     */
    public final ExtraEventInfo extraEventInfo = new ExtraEventInfo();

    /**
     * 广告事件监听器
     */
    public BaseAdListener baseAdListener;

    public final String uniqueId;

    public long loadStartTime;

    public BaseAd(AdInfo adInfo) {
        //默认广告过期时间为 1770 秒
        expireTime = 1770 * 1000;
        isExpired = false;
        isShown = false;
        this.adInfo = adInfo;
        // The id is the unit id followed by the creation time in milliseconds, e.g. unit "abc"
        // created at 1000 gives "abc1000".
        uniqueId = adInfo.getUnitId() + System.currentTimeMillis();
        mainHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * 预处理广告竞价顺序
     *
     * @param o
     * @return
     */
    @Override
    public int compareTo(BaseAd o) {
        // If this price is higher, the result is 1, and if lower, -1. At equal prices a later
        // expire time gives -1, an earlier one gives 1, and anything else gives 0. For example,
        // prices 5 vs 3 give 1, and prices 3 vs 5 with expire times 2000 vs 1000 give -1. A null
        // argument gives 0.
        int result = 0;
        if (o != null) {
            result = Integer.compare(getPrice(), o.getPrice());
            if (result == 0) {
                result = Long.compare(o.getExpireTime(), getExpireTime());
            }
        }
        return result;
    }

    public Map<String, String> getAdEventInfo() {
        // Rebuilds the five keys before returning, so pos or price changes made since the last
        // call are reflected. The returned map is the live field, so extra keys put into it stay
        // across calls.
        assembleAdEventInfo();
        return adEventInfo;
    }

    public AdInfo getAdInfo() {
        return adInfo;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public ExtraEventInfo getExtraEventInfo() {
        return this.extraEventInfo;
    }

    public String getId() {
        return uniqueId;
    }

    public Activity getLoadActivity() {
        return null;
    }

    public long getOnAdShowTime() {
        return onAdShowTime;
    }

    public int getPos() {
        return pos;
    }

    public int getPrice() {
        return price;
    }

    public boolean isExpired() {
        LoggerHelper.getInstance().d(TAG, "ad is expired : ", isExpired);
        return isExpired;
    }

    public boolean isShown() {
        return isShown;
    }

    /**
     * 是否需要activity实例调起广告
     *
     * @return
     */
    public boolean needActivityContext() {
        return false;
    }

    public void release() {
        LoggerHelper.getInstance().d(TAG, "ad release", adInfo.getProvider(), adInfo.getUnitId());
        // Removing all callbacks cancels both pending expiry tasks, so a released ad fires neither
        // onAdWillExpired nor onAdExpired.
        mainHandler.removeCallbacksAndMessages(null);
        baseAdListener = null;
    }

    public void setBaseAdListener(BaseAdListener baseAdListener) {
        this.baseAdListener = baseAdListener;
    }

    /**
     * Takes seconds, e.g. 1800 becomes 1,800,000 ms. Call it before startExpireTime, because the
     * timers are scheduled from the value held when the timer starts.
     */
    public BaseAd setExpireTime(long expireTime) {
        //将广告过期时间修改为毫秒
        this.expireTime = expireTime * 1000;
        return this;
    }

    public BaseAd setPos(int pos) {
        this.pos = pos;
        return this;
    }

    public BaseAd setPrice(int price) {
        this.price = price;
        return this;
    }

    public void setShown(boolean shown) {
        isShown = shown;
    }

    public void startExpireTime() {
        if (isStartedExpireTimer) {
            return;
        }
        isStartedExpireTimer = true;
        // 发送广告失效通知
        /**
         * 当广告过期时间大于AD_WILL_EXPIRE_NOTIFY_TIME时，才会提前通知广告过期
         */
        if (expireTime > AD_WILL_EXPIRE_NOTIFY_TIME) {
            // With the default 1,770,000 ms the warning fires at 1,710,000 ms. An expiry of 60,000
            // ms or less skips the warning, and only the expiry task is posted.
            mainHandler.postDelayed(BaseAd.this::notifyAdWillExpired, expireTime - AD_WILL_EXPIRE_NOTIFY_TIME);
        }

        // 发送广告过期通知
        Runnable expiredRunnable = new Runnable() {
            @Override
            public void run() {
                // isExpired is set only when a listener is present at fire time, so an ad whose
                // listener was cleared stays not expired.
                if (baseAdListener != null) {
                    isExpired = true;
                    baseAdListener.onAdExpired(BaseAd.this);
                }
            }
        };
        mainHandler.postDelayed(expiredRunnable, expireTime);
    }

    /**
     * Values are read through the getters, so any subclass overrides of getPos, getPrice or
     * getAdInfo decide what gets reported.
     */
    private void assembleAdEventInfo() {
        adEventInfo.put(AdEventConstant.POS, String.valueOf(getPos()));
        adEventInfo.put(AdEventConstant.PROVIDER, getAdInfo().getProvider());
        adEventInfo.put(AdEventConstant.UNITID, getAdInfo().getUnitId());
        adEventInfo.put(AdEventConstant.ADTYPE, String.valueOf(getAdInfo().getType()));
        adEventInfo.put(AdEventConstant.PRICE, String.valueOf(getPrice()));
    }

    private void notifyAdWillExpired() {
        if (baseAdListener != null) {
            baseAdListener.onAdWillExpired(this);
        }
    }

    @Override
    public String toString() {
        return "BaseAd{" +
                "adInfo=" + adInfo +
                ", price=" + price +
                ", expireTime=" + expireTime +
                ", isExpired=" + isExpired +
                ", isStartedExpireTimer=" + isStartedExpireTimer +
                ", pos=" + pos +
                ", id='" + uniqueId + '\'' +
                ", isShown='" + isShown + '\'' +
                '}';
    }

    public interface BaseAdListener {
        /**
         * 提前通知广告过期
         *
         * @param baseAd baseAd实体
         */
        public void onAdWillExpired(BaseAd baseAd);

        /**
         * 广告过期回调
         *
         * @param baseAd baseAd实体
         */
        public void onAdExpired(BaseAd baseAd);
    }

    public static final class AdEventConstant {

        //广告位
        public static final String POS = "ssp_pos";
        //广告平台
        public static final String PROVIDER = "ssp_provider";
        //广告id
        public static final String UNITID = "ssp_unit_id";
        //广告类型
        public static final String ADTYPE = "ssp_ad_type";
        //广告价格
        public static final String PRICE = "ssp_price";


    }

}
