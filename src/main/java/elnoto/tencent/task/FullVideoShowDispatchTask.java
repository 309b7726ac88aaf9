/*
 * Adds one more step before the show. run builds a FullVideoShowTask with the same adapter and
 * activity and passes it to WorkThreads.runOnMainThread, so the readiness check happens when that
 * task runs.
 */
package elnoto.tencent.task;

import android.app.Activity;

import app.ads.elnoto.WorkThreads;

import com.meta.android.jerry.wrapper.elnoto.gdtadapter.TencentFullVideoAdapter;

public final class FullVideoShowDispatchTask implements Runnable {
    public final TencentFullVideoAdapter adapter;
    public final Activity activity;

    public FullVideoShowDispatchTask(TencentFullVideoAdapter adapter, Activity activity) {
        this.adapter = adapter;
        this.activity = activity;
    }

    @Override
    public final void run() {
        WorkThreads.runOnMainThread(new FullVideoShowTask(adapter, activity));
    }
}
