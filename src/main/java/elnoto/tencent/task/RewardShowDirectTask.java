/*
 * Shows the adapter's mRewardVideoAD on the activity fixed at construction, with no readiness
 * check. This is the task that RewardShowDispatchTask posts.
 */
package elnoto.tencent.task;

import android.app.Activity;

import com.meta.android.jerry.wrapper.elnoto.gdtadapter.TencentRewardAdapter;

public final class RewardShowDirectTask implements Runnable {

    public final TencentRewardAdapter adapter;
    public final Activity activity;

    public RewardShowDirectTask(TencentRewardAdapter adapter, Activity activity) {
        this.adapter = adapter;
        this.activity = activity;
    }

    @Override
    public final void run() {
        adapter.mRewardVideoAD.showAD(activity);
    }
}
