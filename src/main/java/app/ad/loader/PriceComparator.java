/*
 * Orders ad items by price, highest first; items with equal prices compare as equal, so a stable
 * sort keeps their order.
 */
package app.ad.loader;

import com.meta.android.jerry.bean.AdItem;

import java.util.Comparator;

public class PriceComparator implements Comparator<AdItem> {

    @Override
    public int compare(AdItem o1, AdItem o2) {
        int p1 = o1.getPrice();
        int p2 = o2.getPrice();
        if (p1 != p2) {
            return p2 - p1;
        }
        return 0;
    }

}
