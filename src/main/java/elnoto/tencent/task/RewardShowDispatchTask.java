/*
 * Logs whether the adapter uses client bidding, then passes a new RewardShowDirectTask with the
 * same adapter and activity to WorkThreads.runOnMainThread. The show happens only when that task
 * runs.
 */
package elnoto.tencent.task;

import android.app.Activity;

import app.ads.elnoto.WorkThreads;

import com.meta.android.jerry.wrapper.elnoto.gdtadapter.TencentRewardAdapter;
import com.meta.android.sdk.common.log.LoggerHelper;

public final class RewardShowDispatchTask implements Runnable {
    public final TencentRewardAdapter adapter;
    public final Activity activity;

    public RewardShowDispatchTask(TencentRewardAdapter adapter, Activity activity) {
        this.adapter = adapter;
        this.activity = activity;
    }

    @Override
    public final void run() {
        LoggerHelper.getInstance().d("GeoMoreTencentRewardAdapter", "showAd start1", adapter.isClientBidding());
        WorkThreads.runOnMainThread(new RewardShowDirectTask(adapter, activity));
    }
}
