/*
 * Keeps one shared instance, created on first use of the nested holder class, plus a lock object
 * and an atomic start flag for coordinating one-time initialization.
 */
package ad.cache.holder;

import android.annotation.SuppressLint;

import java.util.concurrent.atomic.AtomicBoolean;

public class CacheHolder {

    public static class Singleton {
        @SuppressLint("StaticFieldLeak")
        public static final CacheHolder instance = new CacheHolder(null);
    }
    public CacheHolder(CacheTask cacheTask) {
    }

    public final Object lock = new Object();
    public AtomicBoolean initStarted = new AtomicBoolean(false);
}
