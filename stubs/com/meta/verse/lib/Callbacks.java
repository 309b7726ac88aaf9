/* Stand-in for the MetaVerse engine's callback interfaces, which the host implements. */
package com.meta.verse.lib;

import android.app.Activity;

import java.util.List;
import java.util.Map;

public final class Callbacks {
    private Callbacks() {
    }

    /** Events from the engine to the host: event name and its arguments. */
    public interface OnOutBridgeCall {
        Object call(String event, List<Object> args);
    }

    /** Values the engine asks the host for, by key. */
    public interface OnInBridgeCall {
        Object call(String key);
    }

    public interface OnAnalyticsInvoker {
        Object invoke(String gameId, String event, Map<String, Object> params);
    }

    public interface OnAbTestInvoker {
        String invoke(String key, Map<String, Object> defaults);
    }

    public interface OnCrashInvoker {
        Object invoke(String message, String stack);
    }

    /** A lifecycle event (MVConstant.ON_*) of a game activity, before or after the engine handled it. */
    public interface OnActivityLifeCallback {
        void on(Activity activity, String event, String pos);
    }

    /** Actions of the running game (MVConstant.BRIDGE_ACTION_*). */
    public interface OnBridgeAction {
        Object on(String event, List<Object> args);
    }
}
