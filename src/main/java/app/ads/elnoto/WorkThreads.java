/*
 * Gives one background HandlerThread handler and one main-looper handler. The holder creates them
 * on its first use, which comes from runOnWorkThread or from an off-main runOnMainThread.
 * runOnWorkThread always posts, even when already on the work thread.
 */
package app.ads.elnoto;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Process;

public final class WorkThreads {
    public final Handler workHandler;
    public final Handler mainHandler;

    public static class SingletonHolder {
        public static final WorkThreads instance = new WorkThreads();
    }

    private WorkThreads() {
        HandlerThread workThread = new HandlerThread("com.meta.android.jerry.thread.elnoto.work",
                Process.THREAD_PRIORITY_BACKGROUND);
        workThread.start();
        workHandler = new Handler(workThread.getLooper());
        mainHandler = new Handler(Looper.getMainLooper());
    }

    public static void runOnMainThread(Runnable runnable) {
        // On the main thread the runnable runs inline and finishes before this method returns.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            SingletonHolder.instance.mainHandler.post(runnable);
        }
    }

    public static void runOnWorkThread(Runnable runnable) {
        SingletonHolder.instance.workHandler.post(runnable);
    }
}
