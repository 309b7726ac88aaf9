/*
 * When run, calls loadAD on the adapter's mInterstitialAd. Any result comes back through that ad
 * object; run returns nothing.
 */
package elnoto.tencent.task;

import com.meta.android.jerry.wrapper.elnoto.gdtadapter.TencentInterstitialAdapter;

public final class InterstitialLoadTask implements Runnable {
    public final TencentInterstitialAdapter adapter;

    public InterstitialLoadTask(TencentInterstitialAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void run() {
        adapter.mInterstitialAd.loadAD();

    }
}
