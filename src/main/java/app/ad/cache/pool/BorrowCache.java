package app.ad.cache.pool;

import com.meta.android.jerry.protocol.ad.BaseAd;

import java.util.ArrayList;
import java.util.List;

/**
 * Ads borrowed from a lender position for one ad lib type.
 */
public final class BorrowCache {
    public interface BorrowCallback {
        void onBorrowAdFailed(int pos, String error);
    }

    public final List<BaseAd> ads = new ArrayList<>();
}
