package app.ads.scheduler;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Runs its queued tasks, at most maxRunning at a time, in queue order. Once the queue is empty
 * and nothing runs, finish() is called. cancel() drops the waiting tasks, cancelAll() also cancels
 * the running ones.
 */
public class BaseDispatcher {
    public final int maxRunning;
    public final boolean autoStart;
    public List<List<AbstractTask>> taskWaitQueue = new CopyOnWriteArrayList<>();
    public final List<AbstractTask> runningTasks = new CopyOnWriteArrayList<>();
    private boolean paused = true;
    private boolean finished;

    public BaseDispatcher(int maxRunning, boolean autoStart) {
        this.maxRunning = Math.max(1, maxRunning);
        this.autoStart = autoStart;
        this.paused = !autoStart;
    }

    public void add(AbstractTask task) {
        task.dispatcher = this;
        List<AbstractTask> group = new ArrayList<>();
        group.add(task);
        taskWaitQueue.add(group);
        if (!paused) {
            resume();
        }
    }

    public List<AbstractTask> getTasks() {
        List<AbstractTask> tasks = new ArrayList<>(runningTasks);
        for (List<AbstractTask> group : taskWaitQueue) {
            tasks.addAll(group);
        }
        return tasks;
    }

    public int getState() {
        return runningTasks.isEmpty() && taskWaitQueue.isEmpty() ? 0 : 1;
    }

    public void resume() {
        List<AbstractTask> toStart = new ArrayList<>();
        synchronized (this) {
            paused = false;
            finished = false;
            while (runningTasks.size() < maxRunning && !taskWaitQueue.isEmpty()) {
                List<AbstractTask> group = taskWaitQueue.remove(0);
                runningTasks.addAll(group);
                toStart.addAll(group);
            }
        }
        for (AbstractTask task : toStart) {
            task.start();
        }
        if (getState() == 0) {
            finish();
        }
    }

    public void onTaskFinished(AbstractTask task) {
        runningTasks.remove(task);
        if (!paused) {
            resume();
        }
    }

    public void cancel() {
        taskWaitQueue.clear();
    }

    public void cancelAll() {
        paused = true;
        taskWaitQueue.clear();
        for (AbstractTask task : runningTasks) {
            task.cancel();
        }
        runningTasks.clear();
    }

    public void finish() {
        synchronized (this) {
            if (finished) {
                return;
            }
            finished = true;
        }
        onFinished();
    }

    protected void onFinished() {
    }
}
