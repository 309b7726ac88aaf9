/*
 * Shows the adapter's full-screen ad on the stored activity when it is ready, and otherwise
 * reports a full-video error through the adapter.
 */
package elnoto.tencent.task;

import android.app.Activity;

import com.meta.android.jerry.wrapper.elnoto.gdtadapter.TencentFullVideoAdapter;
import com.meta.android.sdk.common.log.LoggerHelper;

public final class FullVideoShowTask implements Runnable {
    public final TencentFullVideoAdapter adapter;
    public final Activity activity;

    public FullVideoShowTask(TencentFullVideoAdapter adapter, Activity activity) {
        this.adapter = adapter;
        this.activity = activity;
    }

    @Override
    public final void run() {
        // isReady() is evaluated before the null check, so it runs even when mInterstitialAd is
        // null. If either check fails, callFullVideoError is called instead of a show.
        if (adapter.isReady() && adapter.mInterstitialAd!=null) {
            LoggerHelper.getInstance().d("GeoMoreTencentFullVideoAdapter", "showAd start1", adapter.isReady());
            adapter.mInterstitialAd.showFullScreenAD(activity);
        } else {
            adapter.callFullVideoError();
        }
    }
}
