package com.meta.android.bobtail.stats.report;

import com.meta.android.bobtail.event.monitor.StatsMessage;
import com.meta.android.bobtail.event.monitor.StatsMessageQueue;
import com.meta.android.bobtail.common.http.ApiPath;
import com.meta.android.bobtail.core.http.DownloadRequest;
import com.meta.android.bobtail.core.http.HttpClient2;
import com.meta.android.bobtail.core.http.HttpResponse;
import com.meta.android.bobtail.util.RetryUtil;
import com.meta.android.bobtail.util.TaskRunner;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Handles network delivery of statistics data, including retry and local queue caching.
 */
public final class StatsSender {

    /**
     * Attempts to send statistics to the video endpoint (direct upload).
     */
    private static boolean trySendVideoStats(Map data) {
        return sendVideoStats(data);
    }

    /**
     * Uploads statistics to the video endpoint with retries; falls back to the queue on failure.
     */
    private static void sendVideoStatsAsync(Map data) {
        // This runs on a TaskRunner thread and blocks it while RetryUtil repeats the upload.
        boolean success = RetryUtil.runWithRetry(() -> trySendVideoStats(data), 2, 3000L);
        // A successful upload triggers a queue flush, giving cached messages another attempt. A
        // failed one is cached with its creation time and the tag "1"; regular statistics use "0".
        if (success) {
            StatsMessageQueue.scheduleFlush();
        } else {
            StatsMessageQueue.enqueue(new StatsMessage(System.currentTimeMillis(), "1", data));
        }
    }

    /**
     * Attempts to send regular statistics (direct upload).
     */
    private static boolean trySendStats(Map data) {
        return sendStats(data);
    }

    /**
     * Uploads regular statistics with retries; falls back to the queue on failure.
     */
    private static void sendStatsAsync(Map data) {
        // Same pattern as the video path, but queued entries are tagged "0".
        boolean success = RetryUtil.runWithRetry(() -> trySendStats(data), 2, 3000L);
        if (success) {
            StatsMessageQueue.scheduleFlush();
        } else {
            StatsMessageQueue.enqueue(new StatsMessage(System.currentTimeMillis(), "0", data));
        }
    }

    /**
     * Send statistics directly to the video endpoint.
     *
     * @return true on success
     */
    public static synchronized boolean sendVideoStats(Map<String, Object> data) {
        // synchronized, so video uploads from several threads go out one at a time; sendStats has
        // no such lock. The body is unencrypted JSON.
        DownloadRequest request = new DownloadRequest.DownloadRequestBuilder()
                .post()
                .setEncrypted(false)
                .setParams(data)
                .setJsonBody(true)
                .setUrl(ApiPath.statsUrl("video"))
                .build();
        HttpResponse response = HttpClient2.getInstance().execute(request);
        // Only HTTP 200 counts as success. A null response or any other code, including other 2xx
        // codes, is a failure, which leads to retry and then queuing.
        return response != null && response.getCode() == 200;
    }

    /**
     * Send regular statistics directly to server.
     *
     * @return true on success
     */
    public static boolean sendStats(Map<String, Object> data) {
        // Encryption and body format are left to the builder's defaults here, whereas the video
        // upload sets both explicitly.
        DownloadRequest request = new DownloadRequest.DownloadRequestBuilder()
                .post()
                .setParams(data)
                .setUrl(ApiPath.apiUrl("statistics/addUpV2"))
                .build();
        HttpResponse response = HttpClient2.getInstance().execute(request);
        return response != null && response.getCode() == 200;
    }

    /**
     * Asynchronously upload statistics to the video endpoint (with retry and local queue caching).
     */
    public static void sendVideoStatsInBackground(Map<String, Object> data) {
        // The snapshot is taken on the caller's thread, so later changes to data do not reach this
        // payload. This matters for the reused map in dispatchEvent's flag 2 path and in
        // reportFeedback. A null key or value makes the copy throw NullPointerException before any
        // task is scheduled.
        Map copy = new ConcurrentHashMap(data);
        TaskRunner.execute(() -> sendVideoStatsAsync(copy));
    }

    /**
     * Asynchronously upload regular statistics (with retry and local queue caching).
     */
    public static void sendStatsInBackground(Map<String, Object> data) {
        // The same snapshot and non-null rule applies as for the video variant.
        Map copy = new ConcurrentHashMap(data);
        TaskRunner.execute(() -> sendStatsAsync(copy));
    }
}
