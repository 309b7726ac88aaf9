/*
 * Keeps the shared game status and the time of its last change, updated from EventBus game status
 * events on the main thread, together with the listener list that GameReturnDetector notifies.
 */
package app.game.lifecycle;

import app.nps.NpsLauncher;

import com.meta.box.data.model.event.GameStatusEvent;

import org.greenrobot.eventbus.Subscribe;

import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import kotlin.collections.CollectionsKt;

public final class GameStatusTracker {
    public static final GameStatusTracker INSTANCE = new GameStatusTracker();
    public static final List<GameReturnListener> listeners;
    public static long lastChangeTime;
    public static String status;

    static {
        // The list starts with one NpsLauncher and is mutable, so more listeners can be added.
        listeners = CollectionsKt.mutableListOf(new GameReturnListener[]{new NpsLauncher()});
        status = "";
    }

    /**
     * Fires only for an instance registered with EventBus, and it writes static fields, so every
     * instance shares the same status and time.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onGameStatusChange(GameStatusEvent event) {
        status = event.getStatus();
        // Wall-clock milliseconds, compared by GameReturnDetector against the time of a later
        // resume.
        lastChangeTime = Calendar.getInstance().getTimeInMillis();
    }
}
