/*
 * Bridges a finished load task back to its loader, recording any error before forwarding the task,
 * its ads and its error to onTaskFinished.
 */
package app.ad.loader;

import app.ads.load.task.AdLoadTask;
import app.ads.load.task.LoadTask;
import app.ads.scheduler.AbstractTask;

public class TaskFinishListener implements AbstractTask.TaskListener {

    public final AbstractAdLoader loader;

    public TaskFinishListener(AbstractAdLoader loader){
        this.loader = loader;
    }

    @Override
    public void onTaskFinished(AbstractTask task) {
        LoadTask executor = (LoadTask) task.executor;
        // Errors are stored even when ads were also returned; the loader's onTaskFinished ignores
        // tasks without ads.
        if (executor.error != null) {
            loader.lastError = executor.error;
            loader.errorByItem.put(executor.adItem, executor.error);
        }
        loader.onTaskFinished((AdLoadTask) task, executor.ads, executor.error, this);
    }
}
