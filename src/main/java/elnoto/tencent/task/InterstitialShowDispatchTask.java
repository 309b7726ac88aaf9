/*
 * Logs, then passes a new InterstitialShowTask for the same adapter to
 * WorkThreads.runOnMainThread. The show happens only when that task runs, and neither step checks
 * readiness.
 */
package elnoto.tencent.task;

import app.ads.elnoto.WorkThreads;

import com.meta.android.jerry.wrapper.elnoto.gdtadapter.TencentInterstitialAdapter;
import com.meta.android.sdk.common.log.LoggerHelper;

public final class InterstitialShowDispatchTask implements Runnable {
    public final TencentInterstitialAdapter adapter;

    public InterstitialShowDispatchTask(TencentInterstitialAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void run() {
        LoggerHelper.getInstance().d("GeoMoreTencentInterstitialAdapter", "showAd start1");
        WorkThreads.runOnMainThread(new InterstitialShowTask(adapter));
    }
}
