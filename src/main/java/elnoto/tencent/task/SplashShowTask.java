/*
 * Shows the adapter's mSplashAD in the container fixed at construction. It runs on whatever thread
 * runs it, with no check that a fetch finished.
 */
package elnoto.tencent.task;

import android.view.ViewGroup;

import com.meta.android.jerry.wrapper.elnoto.gdtadapter.TencentSplashAdapter;

public final class SplashShowTask implements Runnable {
    public final TencentSplashAdapter adapter;
    public final ViewGroup container;

    public SplashShowTask(TencentSplashAdapter adapter, ViewGroup container) {
        this.adapter = adapter;
        this.container = container;
    }

    @Override
    public final void run() {
        adapter.mSplashAD.showAd(container);
    }
}
