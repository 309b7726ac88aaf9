/*
 * Holds one shared PendingTaskQueue, reached through HelperHolder.instance and created when that
 * holder class first loads.
 */
package ad.splash.manager;

import app.ads.load.task.PendingTaskQueue;

public final class AdHelperHolder {

    public PendingTaskQueue helper = new PendingTaskQueue();

    public static class HelperHolder {
        public static final AdHelperHolder instance = new AdHelperHolder();
    }

}
