/*
 * When run, calls loadAD on the adapter's mADBanner. The thread and the timing depend on whoever
 * posts it.
 */
package elnoto.tencent.task;

import com.meta.android.jerry.wrapper.elnoto.gdtadapter.TencentBannerAdapter;

public final class BannerLoadTask implements Runnable {
    public final TencentBannerAdapter adapter;

    public BannerLoadTask(TencentBannerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void run() {
        adapter.mADBanner.loadAD();
    }
}
