/*
 * Prefetches the opening bytes of video urls into an ExoPlayer disk cache. enqueueUrls$default
 * skips urls already cached, appends a CacheTaskWrapper to the shared cacheTaskQueue with the
 * next-highest priority, and submits one VideoCacheTask per url to a five-thread pool.
 * BringToFrontJob reorders the same queue under the same lock. The cache data-source factory and
 * the progressive media-source factory built on it are created lazily on first use, and lower
 * priority values sort first.
 */
package app.interactor;

import android.content.Context;

import java.io.File;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class VideoCacheInteractor {
    /**
     * Guarded by synchronizing on the list itself; LinkedList has no internal synchronization, and
     * findLowestPriorityTask reads it unlocked, so every caller must hold this lock.
     */
    public final LinkedList<CacheTaskWrapper> cacheTaskQueue;
    /**
     * Kotlin lazy synchronizes by default, so the SimpleCache is built once; ExoPlayer rejects a
     * second SimpleCache on the same folder.
     */
    public final Lazy cacheFactory$delegate = kotlin.LazyKt.lazy(new CacheFactoryProvider());
    public final Context context;
    public final Lazy dataSourceFactory$delegate = kotlin.LazyKt.lazy(new DataSourceFactoryProvider());
    public final ExecutorService executor;

    public static final class CacheTaskWrapper implements Comparable<CacheTaskWrapper> {
        public final boolean cancelExists;
        public final long length;
        /**
         * Mutable: BringToFrontJob rewrites it, and since equals and hashCode include it, a
         * wrapper's hash changes when it does.
         */
        public int priority;
        public final long position;
        public final String url;

        public CacheTaskWrapper(String url, long position, long length, int priority, boolean cancelExists) {
            Intrinsics.checkNotNullParameter(url, "url");
            this.url = url;
            this.position = position;
            this.length = length;
            this.priority = priority;
            this.cancelExists = cancelExists;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof CacheTaskWrapper)) {
                return false;
            }
            CacheTaskWrapper cacheTaskWrapper = (CacheTaskWrapper) obj;
            if (!Intrinsics.areEqual(this.url, cacheTaskWrapper.url)) {
                return false;
            }
            if (this.position != cacheTaskWrapper.position) {
                return false;
            }
            if (this.length != cacheTaskWrapper.length) {
                return false;
            }
            if (this.priority != cacheTaskWrapper.priority) {
                return false;
            }
            return this.cancelExists == cacheTaskWrapper.cancelExists;
        }

        @Override
        public int compareTo(CacheTaskWrapper cacheTaskWrapper) {
            Intrinsics.checkNotNullParameter(cacheTaskWrapper, "other");
            // Orders by priority alone, ascending; Intrinsics.compare avoids the overflow a
            // subtraction could hit. Equal priorities compare as 0 even when equals is false.
            return Intrinsics.compare(this.priority, cacheTaskWrapper.priority);
        }

        public int hashCode() {
            // Folds url, position, length, priority and cancelExists with multiplier 31, matching
            // the fields equals compares.
            int base = (Long.hashCode(this.length) + (Long.hashCode(this.position) + this.url.hashCode() * 31) * 31) * 31;
            int i = this.priority;
            int cancelHash = this.cancelExists ? 1 : 0;
            return ((base + i) * 31) + cancelHash;
        }

        public String toString() {
            StringBuilder sb = new StringBuilder("CacheTaskWrapper(url=");
            sb.append(this.url);
            sb.append(", position=");
            sb.append(this.position);
            sb.append(", length=");
            sb.append(this.length);
            sb.append(", priority=");
            sb.append(this.priority);
            sb.append(", cancelExists=");
            return sb.append(this.cancelExists).append(')').toString();
        }
    }

    public final class CacheFactoryProvider extends Lambda<com.google.android.exoplayer2.upstream.cache.CacheDataSource.Factory> implements Function0<com.google.android.exoplayer2.upstream.cache.CacheDataSource.Factory> {
        public CacheFactoryProvider() {
            super(0);
        }

        @Override
        public com.google.android.exoplayer2.upstream.cache.CacheDataSource.Factory invoke() {
            // 268435456 bytes is 256 MiB; least recently used entries are evicted past that, and
            // the cache index lives in the ExoDatabaseProvider database.
            com.google.android.exoplayer2.upstream.cache.SimpleCache cache = new com.google.android.exoplayer2.upstream.cache.SimpleCache(new File(VideoCacheInteractor.this.context.getCacheDir(), "video/cache"), new com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor(268435456L), new com.google.android.exoplayer2.database.ExoDatabaseProvider(VideoCacheInteractor.this.context));
            com.google.android.exoplayer2.upstream.cache.CacheDataSource.Factory factory = new com.google.android.exoplayer2.upstream.cache.CacheDataSource.Factory();
            // Cache misses are read through the default upstream source and written into the
            // cache.
            factory.setUpstreamDataSourceFactory(new com.google.android.exoplayer2.upstream.DefaultDataSourceFactory(VideoCacheInteractor.this.context));
            factory.setCache(cache);
            return factory;
        }
    }

    public final class DataSourceFactoryProvider extends Lambda<com.google.android.exoplayer2.source.ProgressiveMediaSource.Factory> implements Function0<com.google.android.exoplayer2.source.ProgressiveMediaSource.Factory> {
        public DataSourceFactoryProvider() {
            super(0);
        }

        @Override
        public com.google.android.exoplayer2.source.ProgressiveMediaSource.Factory invoke() {
            // Playback sources read through the cache factory, so prefetched bytes are reused; the
            // first call also builds the cache factory.
            return new com.google.android.exoplayer2.source.ProgressiveMediaSource.Factory(VideoCacheInteractor.this.getCacheFactory(), new com.google.android.exoplayer2.extractor.DefaultExtractorsFactory());
        }
    }

    public VideoCacheInteractor(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        LinkedList<CacheTaskWrapper> linkedList = new LinkedList<>();
        this.cacheTaskQueue = linkedList;
        // At most five downloads run at once; further submissions wait in the executor's own FIFO
        // queue, whose order does not follow cacheTaskQueue priorities.
        ExecutorService newFixedThreadPool = Executors.newFixedThreadPool(5);
        Intrinsics.checkNotNullExpressionValue(newFixedThreadPool, "newFixedThreadPool(5)");
        this.executor = newFixedThreadPool;
    }

    // Bits 2, 4 and 8 of the mask select the default position, length and clearQueue values
    @SuppressWarnings("unchecked")
    public static void enqueueUrls$default(VideoCacheInteractor videoCacheInteractor, List list, long position, long length, boolean clearQueue, int mask) {
        if ((mask & 2) != 0) {
            position = 0;
        }
        if ((mask & 4) != 0) {
            // 512000 bytes, i.e. 500 KiB, is the default prefetch length.
            length = 512000L;
        }
        if ((mask & 8) != 0) {
            clearQueue = true;
        }
        Intrinsics.checkNotNullParameter(list, "urlList");
        // Clearing drops only queued wrappers; tasks already handed to the executor are not
        // cancelled.
        if (clearQueue) {
            synchronized (videoCacheInteractor.cacheTaskQueue) {
                videoCacheInteractor.cacheTaskQueue.clear();
            }
        }
        for (String url : (List<String>) list) {
            Intrinsics.checkNotNullParameter(url, "url");
            // Mask 4 makes the check use the default 512000-byte length from position, not this
            // call's length.
            if (isUrlCached$default(videoCacheInteractor, url, position, 0L, 4)) {
                continue;
            }
            synchronized (videoCacheInteractor.cacheTaskQueue) {
                int highestPriority = 0;
                for (CacheTaskWrapper queued : videoCacheInteractor.cacheTaskQueue) {
                    if (queued.priority > highestPriority) {
                        highestPriority = queued.priority;
                    }
                }
                // A new task gets the largest queued priority plus one. With 3 and 5 queued it
                // gets 6, and on an empty queue it gets 1.
                videoCacheInteractor.cacheTaskQueue.addLast(new CacheTaskWrapper(url, position, length, highestPriority + 1, false));
            }
            // Submitted outside the lock, one task per uncached url; a url listed twice and not
            // yet cached is queued twice.
            videoCacheInteractor.executor.submit(new VideoCacheTask(videoCacheInteractor, url));
        }
    }

    public static boolean isUrlCached$default(VideoCacheInteractor videoCacheInteractor, String url, long position, long length, int mask) {
        if ((mask & 2) != 0) {
            position = 0;
        }
        if ((mask & 4) != 0) {
            length = 512000L;
        }
        Intrinsics.checkNotNullParameter(url, "url");
        // Reading the cache forces the lazy factory, so the first check creates the SimpleCache; a
        // null cache counts as not cached.
        com.google.android.exoplayer2.upstream.cache.Cache cache = videoCacheInteractor.getCacheFactory().getCache();
        return cache != null && cache.isCached(url, position, length);
    }

    /**
     * Returns the task with the smallest priority, or null on an empty queue; the strict
     * comparison keeps the earliest of equal ones, e.g. priorities 4, 2, 2 return the task at
     * index 1. It iterates unlocked, so the caller must hold the queue lock.
     */
    public final CacheTaskWrapper findLowestPriorityTask() {
        Iterator<CacheTaskWrapper> it = this.cacheTaskQueue.iterator();
        if (!it.hasNext()) {
            return null;
        }
        CacheTaskWrapper next = it.next();
        if (!it.hasNext()) {
            return next;
        }
        CacheTaskWrapper lowest = next;
        int priority = next.priority;
        do {
            CacheTaskWrapper candidate = it.next();
            int candidatePriority = candidate.priority;
            if (priority > candidatePriority) {
                lowest = candidate;
                priority = candidatePriority;
            }
        } while (it.hasNext());
        return lowest;
    }

    public final com.google.android.exoplayer2.upstream.cache.CacheDataSource.Factory getCacheFactory() {
        return (com.google.android.exoplayer2.upstream.cache.CacheDataSource.Factory) this.cacheFactory$delegate.getValue();
    }
}
