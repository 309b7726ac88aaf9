/*
 * Loads banner ads and hands the results to callers on the main thread, through one shared
 * instance. Both public entry points report a request event, then move the fill request onto
 * TaskRunner. The response is parsed from the first element of a JSON array into a BannerBean. The
 * listener path wraps the bean in a BannerAdImpl, while the refresh path passes the bean itself.
 * Failures are reported and delivered with code 1000 for a null response, 1002 for a parse failure
 * or unfilled slot, or else the HTTP code and message. The listener path records each parsed
 * bean's requestId with a time, which isWithinEffectiveTime reads later.
 */
package com.meta.android.bobtail.manager.core.banner;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.meta.android.bobtail.core.http.HttpResponse;
import com.meta.android.bobtail.core.http.ResponseCallback;
import com.meta.android.bobtail.ads.api.ad.IBannerAd;
import com.meta.android.bobtail.ads.api.param.AdRequestParam;
import com.meta.android.bobtail.event.monitor.AdEventDispatcher;
import com.meta.android.bobtail.manager.bean.ad.BannerBean;
import com.meta.android.solvario.manager.bean.base.BaseAdBean;
import com.meta.android.bobtail.manager.core.download.FillRequester;
import com.meta.android.bobtail.util.Logger2;
import com.meta.android.bobtail.util.TaskRunner;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 横幅与刷新入口：拉取、与事件上报对齐。
 */
public class BannerAdManager {
    /**
     * Bound to the main looper, so everything posted here runs on the UI thread, whatever thread
     * delivers the network response.
     */
    private final Handler mainHandler;
    /**
     * Maps a bean's requestId to the milliseconds when its response was parsed; it is static, so
     * every request shares it. This class only adds entries and never removes them, and a repeated
     * requestId overwrites the earlier time.
     */
    private static final HashMap<String, Long> requestTimestamps = new HashMap<>();

    /**
     * The constructor is private so the holder's field is the only instance, and with it the only
     * main-thread Handler.
     */
    private BannerAdManager() {
        mainHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Holder idiom: the JVM creates the instance when this nested class is first initialized,
     * which happens lazily and once, even with several threads.
     */
    public static class BannerManagerHolder {
        private static final BannerAdManager instance = new BannerAdManager();

        public static BannerAdManager getInstance() {
            return instance;
        }
    }

    /**
     * Returns the live shared map, not a copy, so a caller's change is seen by
     * isWithinEffectiveTime.
     */
    public static HashMap getRequestTimestamps() {
        return requestTimestamps;
    }

    public static BannerAdManager getInstance() {
        return BannerManagerHolder.getInstance();
    }

    /**
     * 查询并解析广告数据，构建BannerAdImpl传递给上层
     */
    private void fetchBannerAd(
            final Activity activity,
            @NonNull final AdRequestParam adRequestParam,
            @NonNull final IBannerAd.BannerLoadAdListener loadAdListener) {
        // The callback runs on whatever thread FillRequester uses; every outcome is reported to
        // AdEventDispatcher before the listener hears of it.
        FillRequester.requestFill(
                adRequestParam,
                new ResponseCallback<HttpResponse>() {
                    // Unlike the other outcomes, this calls onError directly on the callback's
                    // thread instead of posting it to mainHandler.
                    @Override
                    public void onFailure(int reasonCode, String reason) {
                        AdEventDispatcher.reportRequestFail(
                                reasonCode, reason, "", adRequestParam.getUnitId());
                        if(loadAdListener != null) {
                            loadAdListener.onError(reasonCode, reason);
                        }
                    }
                    @Override
                    public void onResponse(HttpResponse response) {
                        String requestId = "";
                        BannerBean bannerBean = null;
                        // A null response is treated as a network failure and reported with code
                        // 1000, with an empty requestId because there is no body to read one from.
                        if (response == null) {
                            AdEventDispatcher.reportRequestFail(
                                    1000,
                                    "network abnormal",
                                    "", adRequestParam.getUnitId());
                            if (loadAdListener != null) {
                                mainHandler.post(() -> notifyNetworkAbnormal(loadAdListener));
                            }
                            return;
                        }
                        if (response.getCode() == 200) {
                            String data = response.getBody();
                            try {
                                JSONArray jsonArray = new JSONArray(data);
                                // Only the first element is used; an empty array yields a null
                                // object, which is passed to fromJson as it is.
                                JSONObject jsonObject = jsonArray.optJSONObject(0);
                                bannerBean = new BannerBean().fromJson(jsonObject);
                                if (bannerBean != null) {
                                    // This time is the starting point that isWithinEffectiveTime
                                    // measures from, so it is stored as soon as the bean is
                                    // parsed.
                                    requestTimestamps.put(
                                            bannerBean.getRequestId(), System.currentTimeMillis());
                                }
                            } catch (JSONException e) {
                                // A malformed body leaves bannerBean null, so it falls through to
                                // the 1002 branch below and is not rethrown.
                                e.printStackTrace();
                            }
                            // A null bean covers both a parse failure and fromJson returning null,
                            // and both are reported with the same code 1002.
                            if (bannerBean == null) {
                                AdEventDispatcher.reportRequestFail(
                                        1002,
                                        "parse error or unfilled",
                                        "", adRequestParam.getUnitId());
                                if (loadAdListener != null) {
                                    mainHandler.post(() -> notifyParseError(loadAdListener));
                                }
                                return;
                            }
                            // Success is reported and the BannerAdImpl is built on the response
                            // thread; only the listener call is posted to the main thread.
                            AdEventDispatcher.reportRequestSuccess(bannerBean);
                            BannerAdImpl bannerAd =
                                    new BannerAdImpl(activity, bannerBean, adRequestParam);
                            if (loadAdListener != null) {
                                mainHandler.post(() -> notifyAdLoaded(loadAdListener, bannerAd));
                            }
                        } else {
                            // For a non-200 status the body is read only to get a requestId for
                            // the report. An empty body, a non-array body or a missing key leaves
                            // requestId as "".
                            String data = response.getBody();
                            try {
                                if (!TextUtils.isEmpty(data)) {
                                    JSONArray jsonArray = new JSONArray(data);
                                    JSONObject jsonObject = jsonArray.optJSONObject(0);
                                    requestId = jsonObject != null ? jsonObject.optString("requestId") : "";
                                }
                            } catch (JSONException e) {
                                Logger2.getInstance().debug("parseResponse error", e);
                            }
                            // Uses the HTTP status and message as the failure code and reason, so
                            // a 500 reaches the listener as onError(500, message).
                            AdEventDispatcher.reportRequestFail(
                                    response.getCode(), response.getMessage(), requestId, adRequestParam.getUnitId());
                            if (loadAdListener != null) {
                                mainHandler.post(() -> notifyResponseError(loadAdListener, response));
                            }
                        }
                    }

                    // These helpers are only called from inside mainHandler posts, so listener
                    // methods run on the main thread.
                    private void notifyNetworkAbnormal(IBannerAd.BannerLoadAdListener loadAdListener) {
                        loadAdListener.onError(1000, "network abnormal");
                    }

                    private void notifyParseError(IBannerAd.BannerLoadAdListener loadAdListener) {
                        loadAdListener.onError(1002, "parse error or unfilled");
                    }

                    private void notifyAdLoaded(
                            IBannerAd.BannerLoadAdListener loadAdListener, BannerAdImpl bannerAd) {
                        loadAdListener.onAdLoaded(bannerAd);
                    }

                    private void notifyResponseError(IBannerAd.BannerLoadAdListener loadAdListener,
                            HttpResponse response) {
                        loadAdListener.onError(response.getCode(), response.getMessage());
                    }
                });
    }

    /**
     * 查询并解析广告数据，回调广告bean给上层
     */
    private void fetchBannerWithCallback(final AdRequestParam adRequestParam,
                                         final BannerAdImpl.BannerRefreshCallback callback) {
        dispatchBannerWithCallback(adRequestParam, callback);
    }

    /**
     * Both wrappers forward directly with nothing in between. The actual worker thread is chosen
     * by the public load methods.
     */
    private void dispatchBannerAd(
            final Activity activity,
            final AdRequestParam adRequestParam,
            final IBannerAd.BannerLoadAdListener loadAdListener) {
        fetchBannerAd(activity, adRequestParam, loadAdListener);
    }

    private void dispatchBannerWithCallback(
            @NonNull final AdRequestParam adRequestParam,
            @NonNull final BannerAdImpl.BannerRefreshCallback callback) {
        // Follows the same steps and codes as fetchBannerAd, but delivers the parsed BannerBean
        // through onLoaded. This path writes nothing to requestTimestamps.
        FillRequester.requestFill(
                adRequestParam,
                new ResponseCallback<HttpResponse>() {
                    @Override
                    public void onFailure(int reasonCode, String reason) {
                        AdEventDispatcher.reportRequestFail(reasonCode, reason, "", adRequestParam.getUnitId());
                        if(callback != null) {
                            // Called directly on the response thread, not posted to mainHandler.
                            callback.onError(reasonCode, reason);
                        }
                    }

                    @Override
                    public void onResponse(HttpResponse response) {
                        String requestId = "";
                        BannerBean bannerBean = null;
                        if (response == null) {
                            AdEventDispatcher.reportRequestFail(
                                    1000,
                                    "network abnormal",
                                    "", adRequestParam.getUnitId());
                            if (callback != null) {
                                mainHandler.post(() -> notifyNetworkAbnormal(callback));
                            }
                            return;
                        }
                        if (response.getCode() == 200) {
                            String data = response.getBody();
                            try {
                                JSONArray jsonArray = new JSONArray(data);
                                JSONObject jsonObject = jsonArray.optJSONObject(0);
                                bannerBean = new BannerBean().fromJson(jsonObject);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            if (bannerBean == null) {
                                AdEventDispatcher.reportRequestFail(
                                        1002,
                                        "parse error or unfilled",
                                        "", adRequestParam.getUnitId());
                                if (callback != null) {
                                    mainHandler.post(() -> notifyParseError(callback));
                                }
                                return;
                            }
                            AdEventDispatcher.reportRequestSuccess(bannerBean);
                            if (callback != null) {
                                // bannerBean is reassigned above, so the lambda needs this
                                // effectively final copy to capture.
                                BannerBean finalBannerBean = bannerBean;
                                mainHandler.post(() -> notifyBannerLoaded(callback, finalBannerBean));
                            }
                        } else {
                            String data = response.getBody();
                            try {
                                if (!TextUtils.isEmpty(data)) {
                                    JSONArray jsonArray = new JSONArray(data);
                                    JSONObject jsonObject = jsonArray.optJSONObject(0);
                                    requestId = jsonObject != null ? jsonObject.optString("requestId") : "";
                                }
                            } catch (JSONException e) {
                                Logger2.getInstance().debug("parseResponse error", e);
                            }
                            AdEventDispatcher.reportRequestFail(
                                    response.getCode(), response.getMessage(), requestId, adRequestParam.getUnitId());
                            if (callback != null) {
                                mainHandler.post(() -> notifyResponseError(callback, response));
                            }
                        }
                    }

                    private void notifyNetworkAbnormal(BannerAdImpl.BannerRefreshCallback callback) {
                        callback.onError(1000, "network abnormal");
                    }

                    private void notifyParseError(BannerAdImpl.BannerRefreshCallback callback) {
                        callback.onError(1002, "parse error or unfilled");
                    }

                    private void notifyBannerLoaded(BannerAdImpl.BannerRefreshCallback callback,
                                                    BannerBean bannerBean) {
                        callback.onLoaded(bannerBean);
                    }

                    private void notifyResponseError(BannerAdImpl.BannerRefreshCallback callback,
                                                     HttpResponse response) {
                        callback.onError(response.getCode(), response.getMessage());
                    }
                });
    }

    /**
     * 请求Banner广告
     */
    public void loadBanner(final Activity activity, @NonNull final AdRequestParam adRequestParam,
                           @NonNull final IBannerAd.BannerLoadAdListener loadAdListener) {
        // The request event is reported on the caller's thread before the network work is queued,
        // so it is recorded even if the fill later fails.
        AdEventDispatcher.reportAdRequest(adRequestParam);
        TaskRunner.execute(new Runnable() {
            @Override
            public void run() {
                dispatchBannerAd(activity, adRequestParam, loadAdListener);
            }
        });
    }

    /**
     * 请求Banner广告,带回调
     */
    public void loadBannerWithCallback(@NonNull final AdRequestParam adRequestParam,
                                       @NonNull final BannerAdImpl.BannerRefreshCallback callback) {
        AdEventDispatcher.reportAdRequest(adRequestParam);
        // Same order as loadBanner: report first, then run the fill on TaskRunner and deliver to
        // the refresh callback.
        TaskRunner.execute(new Runnable() {
            @Override
            public void run() {
                fetchBannerWithCallback(adRequestParam, callback);
            }
        });
    }

    public boolean isWithinEffectiveTime(BaseAdBean bannerBean) {
        // Looks up the time stored when the bean's response was parsed; only the loadBanner path
        // stores one.
        Long reqTimestamps = requestTimestamps.get(bannerBean.getRequestId());
        // A requestId with no stored time counts as time 0, so the elapsed time equals the current
        // epoch milliseconds.
        long value = reqTimestamps != null ? reqTimestamps : 0L;
        // The effective time is compared directly with a millisecond difference, and being exactly
        // at the limit still counts as valid. For example, stored at 1000 with an effective time
        // of 5000: at 6000 the difference is 5000, giving true; at 7000 it is 6000, giving false.
        return !(System.currentTimeMillis() - value > bannerBean.getEffectiveTime());
    }
}
