package app.event.bus;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import ad.splash.manager.AppState;
import app.event.EventData;
import app.event.SessionEventListener;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Delivers the package-local session broadcasts (sent by app.session.SessionManager) to the
 * listeners registered for their action. One receiver per action, on the ad SDK's application.
 */
public final class EventBus {
    private static final Map<String, List<SessionEventListener>> listeners = new ConcurrentHashMap<>();

    private EventBus() {
    }

    public static void register(String action, SessionEventListener listener) {
        if (action == null || listener == null) {
            return;
        }
        List<SessionEventListener> forAction = listeners.get(action);
        if (forAction == null) {
            forAction = new CopyOnWriteArrayList<>();
            listeners.put(action, forAction);
            Context context = AppState.AppStateHolder.instance.application;
            if (context != null) {
                BroadcastReceiver receiver = new BroadcastReceiver() {
                    @Override
                    public void onReceive(Context c, Intent intent) {
                        post(intent.getAction(), new EventData(intent.getExtras()));
                    }
                };
                IntentFilter filter = new IntentFilter(action);
                if (Build.VERSION.SDK_INT >= 33) {
                    context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
                } else {
                    context.registerReceiver(receiver, filter);
                }
            }
        }
        if (!forAction.contains(listener)) {
            forAction.add(listener);
        }
    }

    public static void post(String action, EventData data) {
        List<SessionEventListener> forAction = listeners.get(action);
        if (forAction != null) {
            for (SessionEventListener listener : forAction) {
                listener.onReceive(action, data);
            }
        }
    }
}
