/*
 * Decides which lock keys are due for a request when a lock event happens, and seeds default lock
 * rows for configured keys. getNeedRequestKeys matches stored event entries from LockEventDb
 * against the event's value, looks up each key's info in LockInfoDb, keeps the keys that are due,
 * then sends an analytics event with the event, the keys and whether any were found.
 * initDefaultData gives each configured key without a positive request timestamp a default info
 * row and an APP_START event row, then writes both through the two stores. Loading the class
 * requires Koin to be started.
 */
package app.dalraria;

import app.account.storage.AppKvStore;
import app.analytics2.EventNames;
import app.lock.control.LockConfigKeys;
import app.pandora.AnalyticsTracker;
import app.pandora.event.EventWrapper;

import com.meta.box.data.local.AppDatabase;
import com.meta.box.data.model.lockarea.LockEvent;
import com.meta.box.data.model.lockarea.LockEventEntity;
import com.meta.box.data.model.lockarea.LockInfoEntity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

import kotlin.Lazy;
import kotlin.Pair;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

public final class DalraRiaManager {

    public static final DalraRiaManager instance = new DalraRiaManager();

    /**
     * Resolves the AppKvStore through ManagerKvProvider on the first getValue, not at class load.
     */
    public static final Lazy settingsLazy;

    /**
     * Filled by initDefaultData and handed whole to the store inserts.
     */
    public static final List<LockInfoEntity> lockInfoCache;
    public static final List<LockEventEntity> lockEventCache;

    static {
        // Any first use of this class before Koin starts fails here with IllegalStateException
        // during class initialization.
        org.koin.core.Koin koinApplication = org.koin.core.context.GlobalContext.INSTANCE.getOrNull();
        if (koinApplication == null) {
            throw new IllegalStateException("KoinApplication has not been started");
        }
        // Resolving the database makes Koin create it; the instance itself is not kept.
        AppDatabase database = (AppDatabase) koinApplication.getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(AppDatabase.class), null, null);
        settingsLazy = kotlin.LazyKt.lazy(ManagerKvProvider.INSTANCE);
        lockInfoCache = new ArrayList();
        lockEventCache = new ArrayList();
    }

    public final List<String> getNeedRequestKeys(LockEvent lockEvent) {
        // Defaults to true when the flag was never stored, so in that case every matched key with
        // an info row is returned.
        boolean isTodayFirstLaunch = ((AppKvStore) settingsLazy.getValue()).getGameMmkvHolder().mmkv.getBoolean("dalraria_is_today_first_launch", true);
        String event = lockEvent.getValue();
        // A null result, from nothing stored or a parse failure, leaves eventList empty and yields
        // an empty result.
        List<LockEventEntity> allEvents = LockEventDb.getEventList();
        ArrayList<LockEventEntity> eventList = new ArrayList();
        if (allEvents != null) {
            for (LockEventEntity entity : allEvents) {
                if (Intrinsics.areEqual(entity.getEvent(), event)) {
                    eventList.add(entity);
                }
            }
        }
        timber.log.Timber.d("DALRARIA-LockEventDBImpl " + "getLockEventByEvent event:" + event + " " + eventList);
        if (eventList.isEmpty()) {
            // Returns before the analytics event is built, so a check with no matching entries is
            // not reported.
            return (List) EmptyList.INSTANCE;
        }
        ArrayList keyList = new ArrayList();
        Iterator it = eventList.iterator();
        while (it.hasNext()) {
            LockEventEntity next = (LockEventEntity) it.next();
            LockInfoEntity info = LockInfoDb.findInfoByKey(next.getKey());
            // Keys with an event entry but no info row are never returned.
            if (info == null) {
                continue;
            }
            long nowTime = Calendar.getInstance().getTimeInMillis();
            // A key is due on the first launch of the day, when never requested, or once its cooldown has passed.
            if (isTodayFirstLaunch) {
                keyList.add(next.getKey());
            } else if (info.getLastRequestTimestamp() <= 0) {
                keyList.add(next.getKey());
            } else if (nowTime >= info.getLastRequestTimestamp() + next.getCd()) {
                keyList.add(next.getKey());
            }
        }
        timber.log.Timber.e("DALRARIA-LockDBUtil " + "getNeedRequestKey isTodayFirstLaunch:" + isTodayFirstLaunch + " keyList:" + keyList);

        EventWrapper e = AnalyticsTracker.instance.newEvent(EventNames.eventLockCheckRequest);

        Pair[] pairs = {
                new Pair("event", lockEvent.getValue()),
                new Pair("key", keyList.toString()),
                new Pair("result", Boolean.valueOf(keyList.isEmpty() != true))
        };
        if (pairs.length != 0) {
            for (Pair pair : pairs) {
                e.put((String) pair.getFirst(), pair.getSecond());
            }
        }
        e.send();

        return keyList;
    }

    public final void initDefaultData() {
        List<String> keys = LockConfigKeys.keys;
        timber.log.Timber.e("DALRARIA-LockDBUtil " + "initDefaultData keys:" + keys);
        if (keys == null || keys.isEmpty()) {
            return;
        }
        Iterator it = keys.iterator();
        while (it.hasNext()) {
            String keyString = (String) it.next();

            LockInfoEntity lockInfoEntity = LockInfoDb.findInfoByKey(keyString);
            if (lockInfoEntity == null || lockInfoEntity.getLastRequestTimestamp() <= 0) {
                // A -1 timestamp keeps the key due through the lastRequestTimestamp <= 0 branch of
                // getNeedRequestKeys until a positive timestamp is stored.
                lockInfoCache.add(new LockInfoEntity(keyString, LockInfoEntity.Companion.getLOCK_DEFAULT(), "", -1L));

                lockEventCache.add(new LockEventEntity(keyString, LockEvent.APP_START.getValue(), -1L));
            }
        }
        // The inserts replace stored rows by key (events by key and event) and return early when
        // the caches are empty.
        LockInfoDb.insertInfoList(lockInfoCache);
        LockEventDb.insertEventList(lockEventCache);
    }
}
