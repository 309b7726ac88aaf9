package ad.splash.manager;

import com.meta.android.jerry.InitJerryCallback;
import com.meta.android.sdk.common.log.LoggerHelper;

/**
 * The agent's init on the work thread: creates the wrapper of every known provider, marks the
 * wrappers registered and lets the agent finish its init (which waits for the local strategy too).
 */
public final class InitTask implements Runnable {
    public final JerryAgent agent;
    public final InitJerryCallback callback;

    public InitTask(JerryAgent agent, InitJerryCallback callback) {
        this.agent = agent;
        this.callback = callback;
    }

    @Override
    public void run() {
        for (String provider : WrapperRegistry2.providerToClass.keySet()) {
            WrapperRegistry2.getWrapper(provider);
        }
        LoggerHelper.getInstance().d("f", "wrappers registered", WrapperRegistry2.wrappers.keySet());
        WrapperRegistry2.initialized.set(true);
        for (WrapperRegistry2.Callback listener : WrapperRegistry2.listeners) {
            listener.onComplete();
        }
        agent.finishInit(callback);
    }
}
