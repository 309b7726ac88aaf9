package ad.splash.manager;

import app.ad.cache.pool.ReusePool;

import java.util.HashMap;
import java.util.Map;

/**
 * One reuse pool per ad type; positions are folded onto the shared reuse slots (666 splash-like,
 * 667 interstitial-like) where PosIdMapper maps them.
 */
public final class ReusePoolManager {
    public static class InstanceHolder {
        public static final ReusePoolManager instance = new ReusePoolManager();
    }

    public final Map<Integer, ReusePool> pools = new HashMap<>();

    public synchronized ReusePool getPool(int type) {
        ReusePool pool = pools.get(type);
        if (pool == null) {
            pool = new ReusePool(type);
            pools.put(type, pool);
        }
        return pool;
    }

    public int correctPos(int pos) {
        int mapped = PosIdMapper.PosIdMapperHolder.INSTANCE.mapPosId(pos);
        return mapped > 0 ? mapped : pos;
    }
}
