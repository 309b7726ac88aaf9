/*
 * Reads and writes lock info entries in the game MMKV of the AppKvStore supplied lazily by
 * InfoDbKvProvider, using the shared Gson. insertInfoList merges by key alone: stored entries
 * whose key appears in the input are dropped, the input is appended, and the array is rewritten.
 * getInfoList parses the stored string, and findInfoByKey re-reads and re-parses the whole array
 * on every call before scanning it.
 */
package app.dalraria;

import app.account.storage.AppKvStore;
import app.account.storage.GameMmkvHolder;
import app.util.GsonProvider;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.meta.box.data.model.lockarea.LockInfoEntity;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;

/**
 * Keeps every LockInfoEntity as one JSON array under "dalraria_info_table". Each insert rewrites
 * the whole array.
 */
public final class LockInfoDb {

    public static final LockInfoDb instance = null;

    public static final Lazy settingsLazy = kotlin.LazyKt.lazy(InfoDbKvProvider.INSTANCE);

    public static final Gson gson = GsonProvider.gson;

    public static final void insertInfoList(List<LockInfoEntity> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        // A null old list, from nothing stored or a parse failure, counts as empty, so the written
        // array holds only the input.
        List<LockInfoEntity> oldList = getInfoList();
        List<LockInfoEntity> newList = new ArrayList();

        // Stored entries whose key is in the new list are replaced by the new entries.
        if (oldList != null) {
            for (LockInfoEntity infoEntity : oldList) {
                boolean isDep = false;
                if (list != null) {
                    for (LockInfoEntity lockInfoEntity : list) {
                        // Example: stored [A, B] with input [B', C] gives [A, B', C], since B'
                        // shares B's key.
                        if (Intrinsics.areEqual(lockInfoEntity.getKey(), infoEntity.getKey())) {
                            isDep = true;
                            break;
                        }
                    }
                }
                if (isDep) {
                    continue;
                }
                newList.add(infoEntity);
            }
        }

        newList.addAll(list);

        String newJson = gson.toJson(newList);
        timber.log.Timber.d("DALRARIA-LockInfoDBImpl " + "insertInfoList list:" + list.size() + " oldList:" + (oldList==null?null:oldList.size()) + " newList:" + newList.size() + " newJson:" + newJson, new Object[0]);
        GameMmkvHolder developerStore = ((AppKvStore) settingsLazy.getValue()).getGameMmkvHolder();
        developerStore.mmkv.putString("dalraria_info_table", newJson);

    }

    public static final List<LockInfoEntity> getInfoList() {
        MMKV mmkv = ((AppKvStore) settingsLazy.getValue()).getGameMmkvHolder().mmkv;
        String json = "";
        String stored = mmkv.getString("dalraria_info_table", "");
        if (stored != null) {
            json = stored;
        }
        try {
            // Any parse error is caught and reported as null rather than thrown.
            return (List) gson.fromJson(json, new TypeToken<List<? extends LockInfoEntity>>(){}.getType());
        } catch (Throwable th) {
            kotlin.ResultKt.createFailure(th);
            return null;
        }
    }

    /**
     * Returns null when nothing parses or no key matches; with duplicate keys the first stored
     * entry wins, and Intrinsics.areEqual lets a null key match an entry whose key is null.
     */
    public static final LockInfoEntity findInfoByKey(String key) {
        List<LockInfoEntity> list = getInfoList();
        LockInfoEntity temp = null;
        if (list != null) {
            Iterator it = list.iterator();
            while (it.hasNext()) {
                Object element = it.next();
                if (Intrinsics.areEqual(((LockInfoEntity) element).getKey(), key)) {
                    temp = (LockInfoEntity) element;
                    break;
                }
            }
        }

        return temp;
    }

}
