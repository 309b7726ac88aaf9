/*
 * Calls showAd on the adapter's mSplashAD with the container fixed at construction, without
 * checking that a fetch finished. This is the task that SplashShowDispatchTask posts.
 */
package elnoto.tencent.task;

import android.view.ViewGroup;

import com.meta.android.jerry.wrapper.elnoto.gdtadapter.TencentSplashAdapter;

public final class SplashShowDirectTask implements Runnable {
    public final TencentSplashAdapter adapter;
    public final ViewGroup container;

    public SplashShowDirectTask(TencentSplashAdapter adapter, ViewGroup container) {
        this.adapter = adapter;
        this.container = container;
    }

    @Override
    public final void run() {
        adapter.mSplashAD.showAd(container);
    }
}
