/*
 * Orders ads with the highest price first, and puts the earliest expiry first when prices match.
 */
package ad.loader2;

import com.meta.android.jerry.protocol.ad.BaseAd;

import java.util.Comparator;

/**
 * 供 Collections.sort使用的ad比较器
 */
public class AdPriceComparator implements Comparator {

    @Override
    public int compare(Object lhs, Object rhs) {
        BaseAd lad = (BaseAd) lhs;
        BaseAd rad = (BaseAd) rhs;
        if (lad.getPrice() != rad.getPrice()) {//先按价格排序
            // E.g. prices 5 and 3 give 3 - 5 = -2, so the price-5 ad sorts first.
            return rad.getPrice() - lad.getPrice();
        } else if (lad.getExpireTime() != rad.getExpireTime()) {//价格相同则根据过期时间排序
            return (lad.getExpireTime() > rad.getExpireTime()) ? 1 : -1;
        } else {
            return 0;
        }
    }
}
