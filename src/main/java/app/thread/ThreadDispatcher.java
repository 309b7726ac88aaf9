/*
 * Creates three foreground-priority HandlerThreads (work, splash load and controller) and a
 * main-looper handler the first time Holder.instance is used. Static helpers post runnables to
 * them. Each thread runs its queue in order, so tasks posted to the same thread never overlap.
 */
package app.thread;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Process;

public final class ThreadDispatcher {

    private final Handler mainHandler;

    public final Handler workHandler;

    private final Handler splashHandler;

    /**
     * No helper posts to this handler; callers use the field directly.
     */
    public final Handler controllerHandler;

    private ThreadDispatcher() {
        HandlerThread workThread = new HandlerThread("com.meta.android.jerry.thread.work", Process.THREAD_PRIORITY_FOREGROUND);
        workThread.start();
        workHandler = new Handler(workThread.getLooper());

        HandlerThread splashThread = new HandlerThread("com.meta.android.jerry.thread.loadsplash.work", Process.THREAD_PRIORITY_FOREGROUND);
        splashThread.start();
        splashHandler = new Handler(splashThread.getLooper());

        HandlerThread controllerThread = new HandlerThread("com.meta.android.jerry.thread.controller", Process.THREAD_PRIORITY_FOREGROUND);
        controllerThread.start();
        controllerHandler = new Handler(controllerThread.getLooper());
        mainHandler = new Handler(Looper.getMainLooper());
    }

    /*
    *  此处初始化的work线程会复用，若需要并发实现的可以单独初始化。
    * */
    public static class Holder{
        public static final ThreadDispatcher instance = new ThreadDispatcher();
    }

    public static void runOnMainThread(Runnable run){
        // On the main thread the runnable runs inline before this returns; from any other thread
        // it is queued and runs later.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            run.run();
        } else {
            Holder.instance.mainHandler.post(run);
        }
    }

    public static void postWork(Runnable run){
        Holder.instance.workHandler.post(run);
    }

    public static void postSplashLoad(Runnable run){
        Holder.instance.splashHandler.post(run);
    }
}
