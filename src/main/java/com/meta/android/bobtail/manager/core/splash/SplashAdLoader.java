/*
 * Loads one splash ad: loadAd stamps the start time, reports the request and moves to a background
 * task, which sends a fill request whose timeout is what remains of a 3000 ms budget. The response
 * becomes an AdBean whose arrival time is stored under its request id for later validity checks,
 * and beans flagged as visit-download first get their download URL resolved by a second request.
 * Every listener call is posted to the main looper, and a loaded ad reaches the caller as a
 * SplashAdImpl. The singleton keeps one start time, overwritten by each loadAd.
 */
package com.meta.android.bobtail.manager.core.splash;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.meta.android.bobtail.event.monitor.AdEventDispatcher;
import com.meta.android.bobtail.core.http.DownloadRequest;
import com.meta.android.bobtail.core.http.HttpResponse;
import com.meta.android.bobtail.core.http.ResponseCallback;
import com.meta.android.bobtail.http.impl.HttpClientImpl;
import com.meta.android.bobtail.ads.api.ad.ISplashAd;
import com.meta.android.bobtail.ads.api.param.AdRequestParam;
import com.meta.android.solvario.manager.bean.ad.AdBean;
import com.meta.android.solvario.manager.bean.base.BaseAdBean;
import com.meta.android.bobtail.manager.core.AdSdkConfigHolder;
import com.meta.android.bobtail.manager.core.download.FillRequester;
import com.meta.android.bobtail.util.Logger2;
import com.meta.android.bobtail.util.TaskRunner;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 开屏广告加载器。
 */
public class SplashAdLoader {

    //记录发起加载的时间，填充请求的超时时间为3s减去已耗费的时间
    private long lastRequestTime;
    private static final long MAX_FILL_REQUEST_TIMEOUT=3000L;
    /**
     * Built when the singleton is first created, so AdSdkConfigHolder must already hold a non-null
     * context by then.
     */
    private final Handler mainHandler=new Handler(AdSdkConfigHolder.getInstance().getContext().getMainLooper());

    public static final class SplashAdLoaderHolder {

        private static final SplashAdLoader INSTANCE = new SplashAdLoader();

        public static SplashAdLoader getInstance() {
            return INSTANCE;
        }
    }

    public static SplashAdLoader getInstance() {
        return SplashAdLoader.SplashAdLoaderHolder.getInstance();
    }

    //adbean 超时逻辑处理 SplashAd
    private static final HashMap<String, Long> requestTimestamps = new HashMap<>();

    private SplashAdLoader() {

    }

    private void requestAd(@NonNull AdRequestParam adRequestParam, @NonNull ISplashAd.SplashAdListener splashAdListener) {
        requestAdWithDelay(adRequestParam, splashAdListener);
    }

    /**
     * Valid while the time since the stored response timestamp is at most the bean's effective
     * time, both in milliseconds. For example, a timestamp of 10000 with an effective time of 5000
     * stays valid up to 15000 inclusive. A request id with no stored timestamp counts from 0, so
     * it passes only if the effective time covers the whole current epoch time.
     */
    public boolean isAdValid(BaseAdBean adBean) {
        Long requestTimestamp = requestTimestamps.get(adBean.getRequestId());
        long currentTimeStamp = System.currentTimeMillis();
        long safeRequestTimestamp = requestTimestamp != null ? requestTimestamp : 0;
        return currentTimeStamp - safeRequestTimestamp <= adBean.getEffectiveTime();
    }

    private void startRequest(AdRequestParam adRequestParam, ISplashAd.SplashAdListener splashAdListener) {
        requestAd(adRequestParam, splashAdListener);
    }

    /**
     * The timestamp is taken on the caller's thread before the task is queued, so time spent
     * waiting in TaskRunner is charged to the fill timeout.
     */
    public void loadAd(@NonNull AdRequestParam adRequestParam, @NonNull ISplashAd.SplashAdListener splashAdListener) {
        lastRequestTime=System.currentTimeMillis();
        AdEventDispatcher.reportAdRequest(adRequestParam);
        TaskRunner.execute(() -> startRequest(adRequestParam, splashAdListener));
    }

    /**
     * Reports success on the current thread, then builds and delivers the SplashAdImpl on the main
     * looper.
     */
    private void notifyAdReady(AdBean adBean, @NonNull ISplashAd.SplashAdListener splashAdListener) {
        AdEventDispatcher.reportRequestSuccess(adBean);
        mainHandler.post(()->deliverAdLoaded(adBean,splashAdListener));
    }

    private void requestAdWithDelay(@NonNull AdRequestParam adRequestParam, @NonNull ISplashAd.SplashAdListener splashAdListener) {

        // Example: loadAd at 1000 and this line running at 1250 gives 250 elapsed and a 2750
        // timeout; 3000 elapsed or more gives 0.
        long duration=System.currentTimeMillis()-lastRequestTime;

        //剩余可用的请求超时时间
        long timeout=duration>=MAX_FILL_REQUEST_TIMEOUT?0: MAX_FILL_REQUEST_TIMEOUT-duration;

        FillRequester.requestFillWithTimeout(adRequestParam, new ResponseCallback<HttpResponse>() {
            @Override
            public void onError(int code, String msg) {
                AdEventDispatcher.reportRequestFail(code, msg, "", adRequestParam.getUnitId());
                mainHandler.post(() -> {
                    splashAdListener.onError(code, msg);
                });
            }

            @Override
            public void onResponse(HttpResponse response) {
                // A null response is reported as code 1000 but reaches the listener as a timeout,
                // not an error.
                if (null == response) {
                    AdEventDispatcher.reportRequestFail(1000, "network abnormal", "", adRequestParam.getUnitId());
                    if (splashAdListener != null) {
                        mainHandler.post(() -> {
                            splashAdListener.onTimeout();
                        });
                    }
                    return;
                }

                // On a non-200 code the body is still read as a JSON array for the first element's
                // requestId, used only in the failure report; an empty body, the text null or a
                // parse failure leaves it empty.
                if (200 != response.getCode()) {
                    String requestId = "";
                    try {
                        String responseStr=response.getBody();
                        if(!TextUtils.isEmpty(responseStr)&&!"null".equals(responseStr)) {
                            JSONArray jsonArray = new JSONArray(response.getBody());
                            requestId = jsonArray.getJSONObject(0).optString("requestId");
                        }
                    } catch (JSONException e) {
                        Logger2.getInstance().debug("parseResponse error", e);
                    }

                    AdEventDispatcher.reportRequestFail(response.getCode(), response.getMessage(), requestId, adRequestParam.getUnitId());
                    if (splashAdListener != null) {
                        mainHandler.post(() -> {
                            splashAdListener.onError(response.getCode(), response.getMessage());
                        });
                    }
                    return;
                }

                AdBean adBean = null;
                try {
                    JSONArray jsonArray = new JSONArray(response.getBody());
                    adBean = new AdBean().fromJson(jsonArray.optJSONObject(0));
                    // isAdValid measures against this timestamp, taken before any download URL
                    // resolution, so resolution time counts against the ad's effective time.
                    requestTimestamps.put(adBean.getRequestId(), System.currentTimeMillis());
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // Reached when parsing threw; the failure report keeps the 200 code while the
                // listener gets 1002.
                if (adBean == null) {
                    AdEventDispatcher.reportRequestFail(response.getCode(), response.getMessage(), "", adRequestParam.getUnitId());
                    if (splashAdListener != null) {
                        mainHandler.post(() -> {
                            splashAdListener.onError(1002, "parse error or unfilled");
                        });
                    }
                    return;
                }

                // Only a flag value of exactly 1 triggers the extra resolve request; any other
                // value delivers the bean as parsed.
                boolean isVisitDownloadType = adBean.getIsVisitDownloadType() == 1;
                if (isVisitDownloadType) {
                    runOnBackground(adBean, splashAdListener);
                } else {
                    notifyAdReady(adBean, splashAdListener);
                }
            }
        }, (int) timeout);

    }

    private void runOnBackground(AdBean adBean, ISplashAd.SplashAdListener downloadCallback) {
        // executeForString returns the body directly, so the resolve request is moved onto a
        // TaskRunner task rather than run on the fill callback's thread.
        TaskRunner.execute(() -> resolveDownloadUrl(adBean, downloadCallback));
    }

    private void resolveDownloadUrl(AdBean adBean, ISplashAd.SplashAdListener downloadCallback) {
        DownloadRequest downloadRequest = new DownloadRequest.DownloadRequestBuilder()
                .setUrl(adBean.getDownloadUrl())
                .build();
        String response = HttpClientImpl.getInstance().executeForString(downloadRequest);

        try {
            JSONObject jsonObject = new JSONObject(response);
            // A missing ret reads as 0 and counts as success. With ret 0, a non-empty dstlink
            // replaces the download URL and a non-empty clickid sets the click id; empty or absent
            // fields leave the bean unchanged.
            int ret = jsonObject.optInt("ret", 0);
            if (0 == ret) {
                JSONObject data = jsonObject.optJSONObject("data");
                if (data == null) {
                    data = new JSONObject();
                }
                String dstlink = data.optString("dstlink");
                if (!TextUtils.isEmpty(dstlink)) {
                    adBean.setDownloadUrl(dstlink);
                }
                String clickId = data.optString("clickid");
                if (!TextUtils.isEmpty(clickId)) {
                    adBean.setClickid(clickId);
                }
            }
            // Any ret value, including nonzero ones, still delivers the ad; only a body that fails
            // to parse as a JSON object ends in error 1002.
            notifyAdReady(adBean, downloadCallback);
        } catch (JSONException e) {
            e.printStackTrace();
            mainHandler.post(() -> downloadCallback.onError(1002, "parse error or unfilled"));
        }

    }

    /**
     * Runs on the main looper through notifyAdReady, so SplashAdImpl creates its SplashAdView2
     * there.
     */
    private static void deliverAdLoaded(AdBean adBean, @NonNull ISplashAd.SplashAdListener ad) {
        Context context = AdSdkConfigHolder.getInstance().getContext();
        ad.onAdLoaded(new SplashAdImpl(context, adBean));
    }
}
