/* Stand-in for the Huawei EMUI API cache manager interface. */
package android.common;

public interface IHwApiCacheManagerEx {
    void disableCache();
}
