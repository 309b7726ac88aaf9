/*
 * Passes activity state codes to every StateListener in one shared set, held by DispatcherHolder.
 * Listeners are added straight to the public listeners set, which dispatchState locks while it
 * iterates.
 */
package ad.splash.manager;

import android.app.Activity;

import java.util.HashSet;
import java.util.Set;

public final class ActivityStateDispatcher {

    public final Set<StateListener> listeners = new HashSet<>();

    private ActivityStateDispatcher() {
    }

    public void dispatchState(Activity activity, int state) {
        // The lock is held while every callback runs. Anyone changing the set must lock on it too,
        // and a listener must not add or remove listeners from inside its callback.
        synchronized (listeners) {
            for (StateListener listener : listeners) {
                listener.onActivityState(activity, state);
            }
        }
    }

    public interface StateListener {

        void onActivityState(Activity activity, int newState);
    }

    public static class DispatcherHolder {

        public static final ActivityStateDispatcher instance = new ActivityStateDispatcher();
    }
}
