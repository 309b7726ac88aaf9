package app.timer;

import android.os.Handler;
import android.os.Looper;

/**
 * One-shot timer on a Handler: each schedule/post/start call adds a task, and cancel removes every
 * task this timer still has pending, on whichever handler it was given.
 */
public class CountdownTimer {
    private Handler handler;
    private final java.util.List<Runnable> pending = new java.util.ArrayList<>();

    public synchronized void schedule(Runnable task, Handler handler, long delayMillis) {
        this.handler = handler;
        Runnable once = new Runnable() {
            @Override
            public void run() {
                synchronized (CountdownTimer.this) {
                    if (!pending.remove(this)) {
                        return;
                    }
                }
                task.run();
            }
        };
        pending.add(once);
        handler.postDelayed(once, Math.max(0L, delayMillis));
    }

    public void start(Runnable task, long delayMillis) {
        schedule(task, new Handler(Looper.getMainLooper()), delayMillis);
    }

    public void postDelayed(Runnable task, long delayMillis) {
        start(task, delayMillis);
    }

    public void post(Runnable task) {
        start(task, 0L);
    }

    public void setCallback(Runnable callback) {
        post(callback);
    }

    public synchronized void cancel() {
        if (handler != null) {
            for (Runnable task : pending) {
                handler.removeCallbacks(task);
            }
        }
        pending.clear();
    }
}
