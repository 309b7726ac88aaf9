package app.ad.loader;

import com.meta.android.jerry.bean.AdItem;
import com.meta.android.jerry.bean.AdPlacement;

import java.util.ArrayList;
import java.util.List;

/**
 * The waterfall limited to items priced above the best bid the pool held when it was made.
 */
public class PreemptionLoadStrategy extends CommonLoadStrategy {
    public final double floorPrice;

    public PreemptionLoadStrategy(AdPlacement placement, double floorPrice) {
        super(placement);
        this.floorPrice = floorPrice;
    }

    @Override
    public List<AdItem> fetchAdItems(int type) {
        List<AdItem> items = new ArrayList<>();
        for (AdItem item : super.fetchAdItems(type)) {
            if (item.getPrice() > floorPrice) {
                items.add(item);
            }
        }
        return items;
    }

    @Override
    public String getStrategyType() {
        return "preemption";
    }
}
