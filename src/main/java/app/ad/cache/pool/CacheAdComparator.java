/*
 * Sorts the cache pool by price, highest first; at equal price the sooner-expiring ad ranks first,
 * so fetchAds takes it before a later one at that price.
 */
package app.ad.cache.pool;

import com.meta.android.jerry.protocol.ad.BaseAd;

import java.util.Comparator;

public class CacheAdComparator implements Comparator {
    public CacheAdComparator() {
    }

    @Override
    public int compare(Object lhs, Object rhs) {
        BaseAd first = (BaseAd) lhs;
        BaseAd second = (BaseAd) rhs;
        if (first.getPrice() != second.getPrice()) {
            return second.getPrice() - first.getPrice();
        }
        return first.getExpireTime() != second.getExpireTime() ? first.getExpireTime() > second.getExpireTime() ? 1 : -1 : 0;
    }
}
