package app.ads.scheduler;

/**
 * A unit of work run by a BaseDispatcher; the executor does the work and reports back through
 * finish or fail, after which the dispatcher hears of it and the listener is told.
 */
public abstract class AbstractTask {
    public enum LoadState {
        INIT, RUNNING, SUCCESS, FAILED, CANCELED
    }

    public interface TaskListener {
        void onTaskFinished(AbstractTask task);
    }

    public final BaseTask executor;
    public BaseDispatcher dispatcher;
    public TaskListener listener;

    public AbstractTask(BaseTask executor) {
        this.executor = executor;
        executor.owner = this;
    }

    public abstract boolean shouldDiscard(AbstractTask newTask);

    public void start() {
        executor.state = LoadState.RUNNING;
        try {
            executor.execute();
        } catch (Throwable e) {
            e.printStackTrace();
            executor.fail(null);
        }
    }

    public void cancel() {
        executor.cancel();
    }

    public final void onExecutorFinished() {
        if (listener != null) {
            listener.onTaskFinished(this);
        }
        if (dispatcher != null) {
            dispatcher.onTaskFinished(this);
        }
    }
}
