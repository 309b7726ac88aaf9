/*
 * Sends ad tracking URLs as fire-and-forget GET requests through one shared instance. reportDsp
 * picks a URL list from a map by key, fills in click and size macros for monitor keys, and passes
 * each non-empty URL to reportUrl. From there the URL goes to reportUrlAsync, which queues it on
 * TaskRunner, where doGetWithRetry sends it synchronously and retries until it gets a 200 or has
 * made three attempts. resolveUrlIfCodeMatches uses ReportCodeChecks to decide whether a single
 * URL gets macro replacement.
 */
package com.meta.android.bobtail.manager.core.report;

import android.text.TextUtils;

import com.meta.android.bobtail.core.http.DownloadRequest;
import com.meta.android.bobtail.core.http.HttpClient2;
import com.meta.android.bobtail.core.http.HttpResponse;
import com.meta.android.bobtail.manager.bean.dsp.AdInteractionInfo;
import com.meta.android.bobtail.util.Logger2;
import com.meta.android.bobtail.util.TaskRunner;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class ExternalAdReporter {
    /**
     * 这些键对应的监测链接需要替换宏
     */
    private final String[] monitorUrlKeys = {
            "showMonitorUrlList", "clickMonitorUrlList", "adDownloadStartMonitorUrlList",
            "adDownloadEndMonitorUrlList", "appInstallEndMonitorUrlList",
    };

    /**
     * Holder idiom: the JVM creates the single instance when this class is first initialized,
     * lazily and once.
     */
    public static class ExternalAdReporterHolder {
        private static final ExternalAdReporter instance = new ExternalAdReporter();

        public static ExternalAdReporter getInstance() {
            return instance;
        }
    }

    private ExternalAdReporter() {
    }

    public static ExternalAdReporter getInstance() {
        return ExternalAdReporterHolder.getInstance();
    }

    /**
     * 上报外链，异步发送
     */
    private void reportUrl(String url, String tag) {
        // reportUrlAsync skips empty URLs and sends the rest off the calling thread.
        reportUrlAsync(url);
    }

    private void sendGetRequest(String url) {
        // Starts the count at 0, so a URL gets at most three attempts: 0, 1 and 2.
        doGetWithRetry(url, 0);
    }

    // 类型为1且码为40102时替换宏，否则原样返回
    public String resolveUrlIfCodeMatches(int errorCode, String errorMsg, String baseUrl,
                                       AdInteractionInfo params) {
        // Replaces macros only when the first argument is 1 and the string is exactly "40102". For
        // example, (1, "40102") gets replacement, while (2, "40102") or (1, null) returns baseUrl
        // unchanged.
        if (ReportCodeChecks.isTypedCode40102(errorCode, errorMsg)) {
            return replaceMacros(baseUrl, params);
        }
        return baseUrl;
    }

    /**
     * 替换宏变量
     */
    public String replaceMacros(String url, AdInteractionInfo params) {
        // An empty URL or missing params is returned as it is, with no placeholders touched.
        if (TextUtils.isEmpty(url) || params == null) {
            return url;
        }
        // Each replace swaps every occurrence of a placeholder. Width and height each fill two
        // placeholders. __TS__ gets epoch milliseconds and __SEC__ whole seconds, so 12345678 ms
        // becomes 12345. A null click id makes String.replace throw NullPointerException.
        return url.replace("__AD_WIDTH__", String.valueOf(params.getAdViewWidth()))
                .replace("__AD_HEIGHT__", String.valueOf(params.getAdViewHeight()))
                .replace("__SCREEN_CLICK_DOWN_X__", String.valueOf(params.getDownRawX()))
                .replace("__SCREEN_CLICK_DOWN_Y__", String.valueOf(params.getDownRawY()))
                .replace("__SCREEN_CLICK_UP_X__", String.valueOf(params.getUpRawX()))
                .replace("__SCREEN_CLICK_UP_Y__", String.valueOf(params.getUpRawY()))
                .replace("__CLICK_DOWN_X__", String.valueOf(params.getDownX()))
                .replace("__CLICK_DOWN_Y__", String.valueOf(params.getDownY()))
                .replace("__CLICK_UP_X__", String.valueOf(params.getUpX()))
                .replace("__CLICK_UP_Y__", String.valueOf(params.getUpY()))
                .replace("__CLICK_DOWN_TS__", String.valueOf(params.getClickDownTime()))
                .replace("__CLICK_UP_TS__", String.valueOf(params.getClickUpTime()))
                .replace("__TS__", String.valueOf(System.currentTimeMillis()))
                .replace("__SEC__", String.valueOf(System.currentTimeMillis() / 1000))
                .replace("__CLICK_ID__", params.getClickId())
                .replace("__SLOTWIDTH__", String.valueOf(params.getAdViewWidth()))
                .replace("__SLOTHEIGHT__", String.valueOf(params.getAdViewHeight()));
    }

    public void reportUrlAsync(String url) {
        if (!TextUtils.isEmpty(url)) {
            // The request is sent on a TaskRunner thread, because doGetWithRetry blocks while it
            // waits for each response.
            TaskRunner.execute(() -> sendGetRequest(url));
        }
    }

    public void doGetWithRetry(String url, int retry) {
        // After the third failed attempt it logs and gives up; no error reaches the caller.
        if (retry >= 3) {
            Logger2.getInstance().debug("ExternalAdEvent", "doGet retry limit", url);
            return;
        }
        DownloadRequest request = new DownloadRequest.DownloadRequestBuilder()
                .setGetMethod(true)
                .setEncrypt(false)
                .url(url)
                .build();
        // Sends a plain, unencrypted GET and blocks the current thread until it returns.
        HttpResponse response = HttpClient2.getInstance().execute(request);
        Logger2.getInstance().debug("ExternalAdEvent", "doGet retry", retry, url, response);
        // Any result other than a 200, including a null response, recurses with the next count.
        // Two failures followed by a 200 means three requests in all.
        if (response == null || response.getCode() != 200) {
            doGetWithRetry(url, retry + 1);
        }
    }

    /**
     * 上报DSP外链，在子线程执行
     */
    public void reportDsp(String dspKey, Map<String, Object> trackingUrls, String bid,
                          AdInteractionInfo params) {
        try {
            Logger2.getInstance().debug("dspReport.key", dspKey);
            Object obj = trackingUrls.get(dspKey);
            // A key with no entry in the map sends nothing.
            if (null == obj) {
                return;
            }
            // Unchecked cast: a value that is not a list throws ClassCastException, which the
            // catch below logs, and nothing is sent.
            List<String> urlList = (List<String>) obj;
            if (urlList.isEmpty()) {
                return;
            }
            for (String url : urlList) {
                // 需要替换宏的地方
                if (isMonitorKey(dspKey)) {
                    // Macros are filled in per URL, and only for keys listed in monitorUrlKeys.
                    url = replaceMacros(url, params);
                }
                Logger2.getInstance().debug("dspReport.url", url);
                if (!TextUtils.isEmpty(url)) {
                    reportUrl(url, bid);
                }
            }
        } catch (Exception e) {
            // Any exception, including one thrown partway through the loop, is only logged, and
            // the URLs after it are not sent.
            Logger2.getInstance().debug("dspReport", e);
        }
    }

    public boolean isMonitorKey(String key) {
        // Builds a list view on each call and matches the key exactly, with case counting.
        return Arrays.asList(monitorUrlKeys).contains(key);
    }
}
