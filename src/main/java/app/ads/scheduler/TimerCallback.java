package app.ads.scheduler;

/**
 * Posted once a task's executor has its result: hands the finished task back to its dispatcher.
 */
public class TimerCallback implements Runnable {
    public final BaseTask task;

    public TimerCallback(BaseTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.finish();
    }
}
