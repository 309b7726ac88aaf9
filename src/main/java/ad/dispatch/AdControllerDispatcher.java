/*
 * Pairs a position number with a map from integer keys to placement controllers and logs each
 * creation; AdLoader only borrows from other positions when a controller's dispatcher has position
 * 1.
 */
package ad.dispatch;

import app.ad.cache.pool.AdPlacementController;

import com.meta.android.sdk.common.log.LoggerHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * 缓存中间调度，把广告位对应放到HashMap里
 */
public final class AdControllerDispatcher {
    public int position;

    public final Map<Integer, AdPlacementController> controllers = new HashMap<>();

    public AdControllerDispatcher(int position) {
        this.position = position;
        LoggerHelper.getInstance().d("a", "create AdControllerDispatcher", this, position);
    }
}
