package app.ad.cache.pool;

import com.meta.android.jerry.protocol.ad.BaseAd;

import java.util.Comparator;

/**
 * Orders ads by price, highest first. On equal price the ad that expires later comes first.
 */
public final class AdPriceComparator implements Comparator {

    public static final AdPriceComparator INSTANCE = new AdPriceComparator();

    public final int compare(Object o, Object o2) {
        BaseAd baseAd = (BaseAd) o;
        BaseAd baseAd2 = (BaseAd) o2;
        if (baseAd.getPrice() != baseAd2.getPrice()) {
            return baseAd2.getPrice() - baseAd.getPrice();
        }
        return baseAd.getExpireTime() != baseAd2.getExpireTime() ? baseAd.getExpireTime() < baseAd2.getExpireTime() ? 1 : -1 : 0;
    }
}
