/*
 * Runnable whose run does nothing, so posting it only queues an empty task.
 */
package app.ad.cache.pool;

public class NoOpRunnable implements Runnable {
    public NoOpRunnable() {
    }

    public void run() {
    }
}
