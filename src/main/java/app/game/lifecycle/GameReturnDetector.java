/*
 * Detects a return from a game by checking each activity resume against the status and time that
 * GameStatusTracker records from game status events. When MainActivity resumes shortly after a
 * pause status, every registered GameReturnListener is told. The status is then cleared, so one
 * pause produces at most one notification. All other lifecycle callbacks do nothing.
 */
package app.game.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.meta.box.ui.main.MainActivity;

import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public final class GameReturnDetector implements Application.ActivityLifecycleCallbacks {
    
    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
    }

    @Override 
    public void onActivityDestroyed(Activity activity) {
    }

    @Override 
    public void onActivityPaused(Activity activity) {
    }

    @Override 
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override 
    public void onActivityStarted(Activity activity) {
    }

    @Override 
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Milliseconds since the last status change; a pause at 10000 and a resume at 11500 give
        // 1500, which is inside the window.
        long elapsed = Calendar.getInstance().getTimeInMillis() - GameStatusTracker.lastChangeTime;
        // Only a main screen resumed within 2s of a game pausing counts as a return from the game
        if (!Objects.equals(GameStatusTracker.status, "onPause") || elapsed >= 2000) {
            return;
        }
        // Other activities resuming inside the window neither notify nor reset the status, so a
        // later MainActivity resume can still fire.
        if (activity instanceof MainActivity) {
            timber.log.Timber.d("detected back from game\uff0cactivity\uff1a%s", activity.getClass());
            List<GameReturnListener> list = GameStatusTracker.listeners;
            // Iteration holds the list's own lock, so code that also locks it cannot change it
            // while listeners run.
            synchronized (list) {
                Iterator<GameReturnListener> it = list.iterator();
                while (it.hasNext()) {
                    it.next().onGameReturn((MainActivity) activity);
                }
            }
            // Clearing the status stops later resumes from reporting the same return again.
            GameStatusTracker.status = "";
        }
    }
}
