package app.ad.cache.pool;

import com.meta.android.jerry.protocol.ad.BaseAd;

import java.util.Comparator;

/**
 * Orders cached ads by price, highest first. On equal price the ad that expires sooner comes
 * first.
 */
public class CacheAdComparator implements Comparator {
    public CacheAdComparator() {
    }

    @Override
    public int compare(Object o, Object o2) {
        BaseAd baseAd = (BaseAd) o;
        BaseAd baseAd2 = (BaseAd) o2;
        if (baseAd.getPrice() != baseAd2.getPrice()) {
            return baseAd2.getPrice() - baseAd.getPrice();
        }
        return baseAd.getExpireTime() != baseAd2.getExpireTime() ? baseAd.getExpireTime() > baseAd2.getExpireTime() ? 1 : -1 : 0;
    }
}
