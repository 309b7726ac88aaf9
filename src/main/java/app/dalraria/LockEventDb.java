/*
 * Reads and writes lock event entries in the game MMKV of the AppKvStore supplied lazily by
 * EventDbKvProvider, using the shared Gson. insertEventList reads the stored array through
 * getEventList, drops stored entries matched by both key and event, appends the input and writes
 * the whole array back; getEventList only parses what is stored.
 */
package app.dalraria;

import app.account.storage.AppKvStore;
import app.account.storage.GameMmkvHolder;
import app.util.GsonProvider;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.meta.box.data.model.lockarea.LockEventEntity;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.List;

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;

/**
 * Keeps every LockEventEntity as one JSON array under "dalraria_event_table". Each insert rewrites
 * the whole array.
 */
public final class LockEventDb {

    public static final LockEventDb instance = null;

    public static final Lazy settingsLazy = kotlin.LazyKt.lazy(EventDbKvProvider.INSTANCE);

    public static final Gson gson = GsonProvider.gson;

    public static final void insertEventList(List<LockEventEntity> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        // A null old list, from nothing stored or unparseable storage, is treated as empty, so
        // only the input is written.
        List<LockEventEntity> oldList = getEventList();
        List<LockEventEntity> newList = new ArrayList();

        // Stored entries whose key and event are in the new list are replaced by the new entries.
        if (oldList != null) {
            for (LockEventEntity entity : oldList) {
                boolean isDep = false;
                if (list != null) {
                    for (LockEventEntity lockEventEntity : list) {
                        // Example: stored [(k1,APP_START),(k2,APP_START)] with input
                        // [(k1,APP_START)] gives [(k2,APP_START),(k1,APP_START)]; replaced entries
                        // move to the end.
                        if (Intrinsics.areEqual(lockEventEntity.getKey(), entity.getKey()) && Intrinsics.areEqual(lockEventEntity.getEvent(), entity.getEvent())) {
                            isDep = true;
                            break;
                        }
                    }
                }
                if (isDep) {
                    continue;
                }
                newList.add(entity);
            }
        }

        // Input order is kept, and duplicates within the input are all stored.
        newList.addAll(list);

        String newJson = gson.toJson(newList);
        timber.log.Timber.d("DALRARIA-LockEventDBImpl " + "insertEventList list:" + list.size() + " oldList:" + (oldList==null?null:oldList.size()) + " newList:" + newList.size() + " json:" + newJson, new Object[0]);
        GameMmkvHolder developerStore = ((AppKvStore) settingsLazy.getValue()).getGameMmkvHolder();
        developerStore.mmkv.putString("dalraria_event_table", newJson);
    }

    public static final List<LockEventEntity> getEventList() {
        MMKV mmkv = ((AppKvStore) settingsLazy.getValue()).getGameMmkvHolder().mmkv;
        String json = "";
        String stored = mmkv.getString("dalraria_event_table", "");
        if (stored != null) {
            json = stored;
        }
        try {
            // Any parse error is caught and returned as null, so callers treat null as no entries.
            return (List) gson.fromJson(json, new TypeToken<List<? extends LockEventEntity>>(){}.getType());
        } catch (Throwable th) {
            kotlin.ResultKt.createFailure(th);
            return null;
        }
    }
}
