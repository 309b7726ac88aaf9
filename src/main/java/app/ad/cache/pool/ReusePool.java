package app.ad.cache.pool;

import com.meta.android.jerry.protocol.ad.BaseAd;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Shown ads kept for reuse, by (corrected) position; guarded by synchronizing on the map.
 */
public final class ReusePool {
    public final int type;
    public final Map<Integer, List<BaseAd>> adsByPos = new HashMap<>();

    public ReusePool(int type) {
        this.type = type;
    }
}
