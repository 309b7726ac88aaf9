/*
 * Calls showAD on the adapter's mRewardVideoAD with the activity fixed at construction. It runs on
 * whatever thread runs it and checks neither readiness nor null.
 */
package elnoto.tencent.task;

import android.app.Activity;

import com.meta.android.jerry.wrapper.elnoto.gdtadapter.TencentRewardAdapter;

public final class RewardShowTask implements Runnable {

    public final TencentRewardAdapter adapter;
    public final Activity activity;

    public RewardShowTask(TencentRewardAdapter adapter, Activity activity) {
        this.adapter = adapter;
        this.activity = activity;
    }

    @Override
    public final void run() {
        adapter.mRewardVideoAD.showAD(activity);
    }
}
