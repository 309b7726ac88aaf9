/*
 * Calls loadFullScreenAD on the adapter's mInterstitialAd, logging before and after.
 * mInterstitialAd must be set before run, or the call throws NullPointerException.
 */
package elnoto.tencent.task;

import com.meta.android.jerry.wrapper.elnoto.gdtadapter.TencentFullVideoAdapter;
import com.meta.android.sdk.common.log.LoggerHelper;

public final class FullVideoLoadTask implements Runnable {
    public final TencentFullVideoAdapter adapter;

    public FullVideoLoadTask(TencentFullVideoAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void run() {
        LoggerHelper.getInstance().d("GeoMoreTencentFullVideoAdapter", "load");
        adapter.mInterstitialAd.loadFullScreenAD();
        LoggerHelper.getInstance().d("GeoMoreTencentFullVideoAdapter", "load end");
    }
}
