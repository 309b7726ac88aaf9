/*
 * Delivers a show error to the manager's current listener and then clears it, so later failures
 * reach no listener until show installs a new one; with no listener it does nothing.
 */
package ad.splash.manager;

import com.meta.android.jerry.protocol.ad.IMultiAdListener;

public final class ShowErrorTask implements Runnable {
    public ShowErrorTask(SplashAdManager adManager, String message) {
        this.manager = adManager;
        this.message = message;
    }

    @Override
    public final void run() {
        SplashAdManager adManager = this.manager;
        String message = this.message;
        IMultiAdListener listener = adManager.listener;
        if (listener != null) {
            listener.onShowError(0, message);
            adManager.listener = null;
        }
    }

    public final SplashAdManager manager;
    public final String message;
}
