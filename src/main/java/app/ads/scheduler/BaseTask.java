package app.ads.scheduler;

import app.ad.params.AdLoadParams;
import app.timer.CountdownTimer;

import com.meta.android.jerry.protocol.base.AdErrorBuilder;

/**
 * The work of one AbstractTask. A running executor ends once, by finish or fail; a cancelled one
 * reports nothing.
 */
public abstract class BaseTask {
    public volatile AbstractTask.LoadState state = AbstractTask.LoadState.INIT;
    public CountdownTimer timer;
    public AdLoadParams params;
    public AdErrorBuilder error;
    public AbstractTask owner;
    private boolean ended;

    public abstract void execute();

    public void fail(AdErrorBuilder error) {
        this.error = error;
        if (state != AbstractTask.LoadState.CANCELED) {
            state = AbstractTask.LoadState.FAILED;
        }
        finish();
    }

    public void finish() {
        synchronized (this) {
            if (ended || state == AbstractTask.LoadState.CANCELED) {
                return;
            }
            ended = true;
        }
        if (timer != null) {
            timer.cancel();
        }
        if (owner != null) {
            owner.onExecutorFinished();
        }
    }

    public void cancel() {
        state = AbstractTask.LoadState.CANCELED;
        if (timer != null) {
            timer.cancel();
        }
    }
}
