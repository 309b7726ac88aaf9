/*
 * Calls fetchAdOnly on the adapter's mSplashAD. Showing into a container is a separate step, done
 * by SplashShowDirectTask or SplashShowTask.
 */
package elnoto.tencent.task;

import com.meta.android.jerry.wrapper.elnoto.gdtadapter.TencentSplashAdapter;

public final class SplashFetchTask implements Runnable {
    public final TencentSplashAdapter adapter;

    public SplashFetchTask(TencentSplashAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void run() {
        adapter.mSplashAD.fetchAdOnly();
    }
}
