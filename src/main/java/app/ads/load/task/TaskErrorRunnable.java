/*
 * When run, fails its LoadTask with AdError.createError(11); LoadTask posts it to the main thread
 * when setup fails.
 */
package app.ads.load.task;

import com.meta.android.jerry.protocol.base.constants.AdError;

public class TaskErrorRunnable implements Runnable {

    public final LoadTask task;


    public TaskErrorRunnable(LoadTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.fail(AdError.createError(11));
    }
}
