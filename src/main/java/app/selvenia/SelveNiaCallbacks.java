/*
 * Activity lifecycle callbacks that, on each activity resume, report crashed games recorded in the
 * game data store and then delete those records. An entry is reported when it is not marked paused
 * and has a non-empty package name; it sends an eventSelveNia event that carries the package name
 * under two keys. Every entry, reported or not, is then removed, and the remaining map is written
 * back as JSON under game_crash_data. The other lifecycle hooks do nothing.
 */
package app.selvenia;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import app.account.storage.AppKvStore;
import app.account.storage.GameDataStore;
import app.analytics2.EventNames;
import app.pandora.AnalyticsTracker;
import app.pandora.event.EventDescriptor;
import app.pandora.event.EventWrapper;
import app.util.GsonProvider;

import com.meta.box.data.model.game.SelveNiaInfo;
import com.tencent.mmkv.MMKV;

import java.util.HashMap;

import kotlin.Pair;
import kotlin.collections.MapsKt;

public final class SelveNiaCallbacks implements Application.ActivityLifecycleCallbacks {
    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        SelveNiaManager selveNiaManager = SelveNiaManager.instance;
        timber.log.Timber.d("检查崩溃游戏");
        HashMap<String, SelveNiaInfo> crashInfoMap = selveNiaManager.getStore().getGameDataStore().getCrashInfoMap();
        // A null or empty map skips all work, so a resume with no recorded crashes costs only the
        // read.
        if (!(crashInfoMap != null ? crashInfoMap.isEmpty() : true)) {
            for (SelveNiaInfo selveNiaInfo : crashInfoMap.values()) {
                // Paused entries and entries with an empty package name are not reported, but they
                // are still deleted below.
                if (!selveNiaInfo.isOnPause() && selveNiaInfo.getPkgName().length() > 0) {
                    timber.log.Timber.d("游戏：%s 闪退", new Object[]{selveNiaInfo.getPkgName()});
                    EventDescriptor event = EventNames.eventSelveNia;
                    HashMap<String, String> params = MapsKt.hashMapOf(new Pair<>("packageName", selveNiaInfo.getPkgName()), new Pair<>("pkgName", selveNiaInfo.getPkgName()));
                    EventWrapper eventWrapper = AnalyticsTracker.instance.createEvent(event);
                    eventWrapper.putParams(params);
                    eventWrapper.send();
                }
                // Deletion runs inside the loop with one write per entry; the map is read again
                // from the store each time, not taken from the one being iterated.
                GameDataStore gameDataStore = ((AppKvStore) SelveNiaManager.store.getValue()).getGameDataStore();
                String pkgName = selveNiaInfo.getPkgName();
                HashMap<String, SelveNiaInfo> storedCrashInfoMap = gameDataStore.getCrashInfoMap();
                // A null stored map falls back to an empty one, so the write below stores an empty
                // JSON object.
                if (storedCrashInfoMap == null) {
                    storedCrashInfoMap = new HashMap<>();
                }
                storedCrashInfoMap.remove(pkgName);
                MMKV mmkv = gameDataStore.commonKv;
                mmkv.putString("game_crash_data", GsonProvider.gson.toJson(storedCrashInfoMap));
            }
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
