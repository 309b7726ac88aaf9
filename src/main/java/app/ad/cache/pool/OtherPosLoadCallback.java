package app.ad.cache.pool;

import ad.loader2.AdLoader;
import ad.loader2.BorrowAdListener;

import com.meta.android.jerry.protocol.ad.BaseAd;
import com.meta.android.jerry.protocol.ad.IMultiVideoAd;

import java.util.ArrayList;
import java.util.List;

/**
 * Result of a borrow load at the lender position: the borrowed ads go to the borrowing loader's
 * listener, a failure to the borrow callback.
 */
public final class OtherPosLoadCallback implements IMultiVideoAd.IMultiVideoAdLoadListener {
    public final int count;
    public final BorrowCache.BorrowCallback callback;

    public OtherPosLoadCallback(int count, BorrowCache.BorrowCallback callback) {
        this.count = count;
        this.callback = callback;
    }

    @Override
    public void onAdLoadFailed(int code, String message) {
        callback.onBorrowAdFailed(code, message);
    }

    @Override
    public void onAdReceived(List<IMultiVideoAd> ads) {
        if (ads == null || ads.isEmpty()) {
            callback.onBorrowAdFailed(0, "no ads borrowed");
            return;
        }
        List<BaseAd> borrowed = new ArrayList<>();
        for (IMultiVideoAd ad : ads) {
            if (ad instanceof BaseAd && borrowed.size() < count) {
                borrowed.add((BaseAd) ad);
            }
        }
        AdLoader loader = ((BorrowAdListener) callback).loader;
        if (loader.listener != null) {
            loader.listener.onAdsLoaded(loader, borrowed);
        }
    }
}
