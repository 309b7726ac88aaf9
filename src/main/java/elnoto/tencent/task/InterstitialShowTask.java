/*
 * Calls show on the adapter's mInterstitialAd with no readiness check. This is the task that
 * InterstitialShowDispatchTask posts.
 */
package elnoto.tencent.task;

import com.meta.android.jerry.wrapper.elnoto.gdtadapter.TencentInterstitialAdapter;

public final class InterstitialShowTask implements Runnable {
    public final TencentInterstitialAdapter adapter;

    public InterstitialShowTask(TencentInterstitialAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void run() {
        adapter.mInterstitialAd.show();
    }
}
