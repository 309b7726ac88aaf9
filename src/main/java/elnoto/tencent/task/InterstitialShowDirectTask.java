/*
 * Calls show on the adapter's mInterstitialAd, with no readiness or null check, on whatever thread
 * runs it.
 */
package elnoto.tencent.task;

import com.meta.android.jerry.wrapper.elnoto.gdtadapter.TencentInterstitialAdapter;

public final class InterstitialShowDirectTask implements Runnable {
    public final TencentInterstitialAdapter adapter;

    public InterstitialShowDirectTask(TencentInterstitialAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void run() {
        adapter.mInterstitialAd.show();
    }
}
