/*
 * When run, calls loadAD on the adapter's mRewardVideoAD, which must be non-null by then.
 */
package elnoto.tencent.task;

import com.meta.android.jerry.wrapper.elnoto.gdtadapter.TencentRewardAdapter;

public final class RewardLoadTask implements Runnable {

    public final TencentRewardAdapter adapter;

    public RewardLoadTask(TencentRewardAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void run() {
        adapter.mRewardVideoAD.loadAD();
    }
}
