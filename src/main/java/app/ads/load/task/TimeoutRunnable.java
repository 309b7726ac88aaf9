/*
 * Ends a dispatcher's round on timeout by cancelling all its tasks and then running
 * handleRoundFinished, which also cancels the dispatcher's timer and advances the loader.
 */
package app.ads.load.task;

import com.meta.android.sdk.common.log.LoggerHelper;

/**
 * 超时 Runnable
 */
public class TimeoutRunnable implements Runnable {

    public final LoadTaskDispatcher dispatcher;

    public TimeoutRunnable(LoadTaskDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    @Override
    public void run() {
        LoggerHelper.getInstance().d("c", "请求超时");
        dispatcher.cancelAll();
        dispatcher.handleRoundFinished();
    }
}
