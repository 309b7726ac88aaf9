/* Stand-in for the MetaVerse engine (com.meta.verse). No engine runs here: it keeps the host's callbacks, records
   the games it is asked to start and quit, and answers through the callbacks as the engine does: available once
   initialised, a start reported as entered, the game under the package that the platform's catalogue gives it
   (MetaVerseCore.catalogue; its id if none); the lifecycle of the activity a game shows in, and the player's quit,
   are handed to the host's callbacks when reported (gameActivity, Bridge.playerQuits). */
package com.meta.verse.lib;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class MetaVerseCore {
    private static final MetaVerseCore CORE = new MetaVerseCore();
    private static final Bridge BRIDGE = new Bridge();
    private static final Map<String, String> PACKAGES = new java.util.concurrent.ConcurrentHashMap<>();

    private Callbacks.OnOutBridgeCall outBridge;
    private Callbacks.OnInBridgeCall inBridge;
    private Callbacks.OnAnalyticsInvoker analytics;
    private Callbacks.OnAbTestInvoker abTest;
    private Callbacks.OnCrashInvoker crash;
    private final List<Callbacks.OnActivityLifeCallback> activityCallbacks = new ArrayList<>();
    private final Map<String, Object> initExtras = new LinkedHashMap<>();
    private volatile boolean available;

    public static MetaVerseCore get() {
        return CORE;
    }

    public static Bridge bridge() {
        return BRIDGE;
    }

    /** A MetaVerse game of the platform's catalogue, which the engine runs under its package. */
    public static void catalogue(String gameId, String packageName) {
        PACKAGES.put(gameId, packageName);
    }

    public String version() {
        return "1.0";
    }

    public String engineVersion() {
        return "1.0";
    }

    public boolean available() {
        return available;
    }

    public void onOutBridge(Callbacks.OnOutBridgeCall call) {
        outBridge = call;
    }

    public void onInBridge(Callbacks.OnInBridgeCall call) {
        inBridge = call;
    }

    public void analytics(Callbacks.OnAnalyticsInvoker invoker) {
        analytics = invoker;
    }

    public void abTest(Callbacks.OnAbTestInvoker invoker) {
        abTest = invoker;
    }

    public void crash(Callbacks.OnCrashInvoker invoker) {
        crash = invoker;
    }

    public void registerGameActivity(Callbacks.OnActivityLifeCallback callback) {
        synchronized (activityCallbacks) {
            activityCallbacks.add(callback);
        }
    }

    public void initialize(Context context, Map<String, Object> extras) {
        initExtras.clear();
        initExtras.putAll(extras);
        available = true;
        out(MVConstant.OUT_AVAILABLE, true);
    }

    /** A lifecycle event (MVConstant.ON_*) of the activity the game shows in: the host hears it before and after. */
    public void gameActivity(Activity activity, String event) {
        List<Callbacks.OnActivityLifeCallback> callbacks;
        synchronized (activityCallbacks) {
            callbacks = new ArrayList<>(activityCallbacks);
        }
        for (String pos : new String[]{MVConstant.ON_BEFORE, MVConstant.ON_AFTER}) {
            for (Callbacks.OnActivityLifeCallback callback : callbacks) {
                callback.on(activity, event, pos);
            }
        }
    }

    public Map<String, Object> getInitExtras() {
        return Collections.unmodifiableMap(initExtras);
    }

    /** Asks the host for a value, as the engine does before it talks to its servers. */
    public Object askHost(String key) {
        return inBridge == null ? null : inBridge.call(key);
    }

    void out(String event, Object... args) {
        Callbacks.OnOutBridgeCall call = outBridge;
        if (call != null) {
            call.call(event, new ArrayList<>(java.util.Arrays.asList(args)));
        }
    }

    public static final class Bridge {
        private volatile String gameId = "";
        private volatile String gamePkg = "";
        private volatile String gameName = "";
        private Callbacks.OnBridgeAction action;
        private final List<String> started = Collections.synchronizedList(new ArrayList<>());

        public String currentGameId() {
            return gameId;
        }

        public String currentGamePkg() {
            return gamePkg;
        }

        public String currentGameName() {
            return gameName;
        }

        public void onAction(Callbacks.OnBridgeAction callback) {
            action = callback;
        }

        /** The ids of the games started, oldest first. */
        public List<String> getStartedGames() {
            synchronized (started) {
                return new ArrayList<>(started);
            }
        }

        public void startGame(String gameId, String params) {
            if (!CORE.available) {
                CORE.out(MVConstant.OUT_START_GAME, "engine not available");
                return;
            }
            this.gameId = gameId;
            this.gamePkg = PACKAGES.getOrDefault(gameId, gameId);
            this.gameName = gameId;
            started.add(gameId);
            CORE.out(MVConstant.OUT_START_GAME, "");
            Callbacks.OnBridgeAction callback = action;
            if (callback != null) {
                callback.on(MVConstant.BRIDGE_ACTION_UE_ENTER_GAME_SUCCESS, new ArrayList<>());
            }
        }

        /** The player quits the game in the engine, which hands the quit to the host. */
        public void playerQuits() {
            Callbacks.OnBridgeAction callback = action;
            if (callback != null) {
                callback.on(MVConstant.BRIDGE_ACTION_UE_QUITE, new ArrayList<>());
            }
        }

        public void quiteUE() {
            gameId = "";
            gamePkg = "";
            gameName = "";
        }
    }
}
