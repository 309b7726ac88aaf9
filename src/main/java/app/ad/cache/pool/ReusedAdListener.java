package app.ad.cache.pool;

import app.thread.ThreadDispatcher;

import com.meta.android.jerry.protocol.ad.BaseAd;

/**
 * Removes a reused ad from its slot once it expires.
 */
public final class ReusedAdListener implements BaseAd.BaseAdListener {
    public final ReusePool adCache;
    public final int pos;

    public ReusedAdListener(ReusePool adCache, int pos) {
        this.adCache = adCache;
        this.pos = pos;
    }

    @Override
    public void onAdWillExpired(BaseAd baseAd) {
    }

    @Override
    public void onAdExpired(BaseAd baseAd) {
        ThreadDispatcher.runOnMainThread(new ExpiredAdRemover(this, pos, baseAd));
    }
}
