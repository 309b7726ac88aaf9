/*
 * Keeps the last LoadConfig stored for each ad position in one shared map. putLoadConfig locks the
 * map, so readers should lock it as well, and storing a position again replaces its earlier
 * config.
 */
package ad.splash.manager;

import com.meta.android.jerry.protocol.LoadConfig;

import java.util.HashMap;
import java.util.Map;

public class LoadConfigCache {

    public static class StoreHolder {
        public final static LoadConfigCache instance = new LoadConfigCache();
    }

    public Map<Integer, LoadConfig> loadConfigs = new HashMap<Integer, LoadConfig>();

    public void putLoadConfig(int pos, LoadConfig config) {
        synchronized (loadConfigs) {
            loadConfigs.put(pos, config);
        }
    }
}
