/*
 * Holds the pool that parameter maps of finished events are returned to for reuse.
 */
package app.pandora.event;

import androidx.core.util.Pools;

import java.util.HashMap;

public final class ParamsPool {
    public final Pools.Pool<HashMap<String, Object>> pool;

    // Bit 1 of defaultsMask selects the default synchronized pool.
    public ParamsPool(Pools.Pool paramsPool, int defaultsMask) {
        Pools.Pool<HashMap<String, Object>> poolToUse;
        if ((defaultsMask & 1) != 0) {
            poolToUse = new Pools.SynchronizedPool<>(10);
        } else {
            poolToUse = paramsPool;
        }
        this.pool = poolToUse;
    }

    /**
     * Hands the event's map back without clearing it, so the event must not be used afterwards. A
     * full pool drops the map, and a map already in the pool makes release throw.
     */
    public final void recycle(AnalyticsEvent eventData) {
        this.pool.release(eventData.params);
    }
}
