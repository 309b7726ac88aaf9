/*
 * Logs, then passes a new SplashShowDirectTask with the same adapter and container to
 * WorkThreads.runOnMainThread. showAd runs only when that inner task runs, not during this run.
 */
package elnoto.tencent.task;

import android.view.ViewGroup;

import app.ads.elnoto.WorkThreads;

import com.meta.android.jerry.wrapper.elnoto.gdtadapter.TencentSplashAdapter;
import com.meta.android.sdk.common.log.LoggerHelper;

public final class SplashShowDispatchTask implements Runnable {
    public final TencentSplashAdapter adapter;
    public final ViewGroup container;

    public SplashShowDispatchTask(TencentSplashAdapter adapter, ViewGroup container) {
        this.adapter = adapter;
        this.container = container;
    }

    @Override
    public final void run() {
        LoggerHelper.getInstance().d("GeoMoreTencentSplashAdapter", "showAd start1");
        WorkThreads.runOnMainThread(new SplashShowDirectTask(adapter, container));
    }
}
