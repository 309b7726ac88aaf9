package app.ad.loader;

import app.ad.task.AdTask;

/**
 * Links a load task back to the loader it belongs to; addTasksToDispatcher creates one for each
 * task.
 */
public class TaskFinishListener implements AdTask.TaskListener {

    public final AbstractAdLoader loader;

    public TaskFinishListener(AbstractAdLoader loader){
        this.loader = loader;
    }
}
