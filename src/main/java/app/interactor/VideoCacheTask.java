package app.interactor;

import android.net.Uri;

import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.cache.CacheWriter;

/**
 * One run of the video pre-cache: takes the queued task with the smallest priority value and writes its range into
 * the video cache. After the queue was cleared it finds nothing and ends; a failed download is only logged.
 */
public final class VideoCacheTask implements Runnable {
    public final VideoCacheInteractor interactor;
    public final String url;

    public VideoCacheTask(VideoCacheInteractor interactor, String url) {
        this.interactor = interactor;
        this.url = url;
    }

    @Override
    public void run() {
        VideoCacheInteractor.CacheTaskWrapper task;
        synchronized (interactor.cacheTaskQueue) {
            task = interactor.findLowestPriorityTask();
            if (task == null) {
                return;
            }
            interactor.cacheTaskQueue.remove(task);
        }
        DataSpec dataSpec = new DataSpec(Uri.parse(task.url), task.position, task.length);
        try {
            new CacheWriter(interactor.getCacheFactory().createDataSourceForDownloading(), dataSpec, null, null).cache();
        } catch (Exception e) {
            timber.log.Timber.d("video cache failed, submitted for %s, cached %s: %s", url, task.url, e.getMessage());
        }
    }
}
