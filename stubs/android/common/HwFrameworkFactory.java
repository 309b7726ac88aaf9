/* Stand-in for the Huawei EMUI framework factory: its API cache manager only records that it was disabled. */
package android.common;

public class HwFrameworkFactory {
    private static final CacheManager MANAGER = new CacheManager();

    public static IHwApiCacheManagerEx getHwApiCacheManagerEx() {
        return MANAGER;
    }

    private static final class CacheManager implements IHwApiCacheManagerEx {
        volatile boolean cacheEnabled = true;

        @Override
        public void disableCache() {
            cacheEnabled = false;
        }
    }
}
