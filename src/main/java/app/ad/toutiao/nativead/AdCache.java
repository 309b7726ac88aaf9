/*
 * Keeps BaseAd objects in a map keyed by a uuid string, inside one shared instance held by
 * InstanceHolder; get and put both lock on that instance.
 */
package app.ad.toutiao.nativead;

import com.meta.android.jerry.protocol.ad.BaseAd;

import java.util.HashMap;
import java.util.Map;

public final class AdCache {
    public static class InstanceHolder {

        public static final AdCache INSTANCE = new AdCache();
    }

    public final Map<String, BaseAd> cache = new HashMap<>();

    private AdCache() {
    }

    public synchronized BaseAd get(String uuid) {
        return cache.get(uuid);
    }

    /**
     * A second put with the same uuid replaces the earlier ad, and get returns null for a uuid
     * that was never put.
     */
    public synchronized void put(String uuid, BaseAd baseAd) {
        cache.put(uuid, baseAd);
    }
}
