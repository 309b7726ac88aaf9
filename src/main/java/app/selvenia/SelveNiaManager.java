package app.selvenia;

import app.account.storage.AppKvStore;

import com.meta.box.data.model.game.SelveNiaInfo;

import kotlin.Lazy;

public final class SelveNiaManager {
    public static final SelveNiaManager instance = new SelveNiaManager();
    public static final Lazy store = kotlin.LazyKt.lazy(SelveNiaStoreProvider.instance);

    public final AppKvStore getStore() {
        return (AppKvStore) store.getValue();
    }

    /**
     * Stores a crash record for packageName. SelveNiaCallbacks reports and deletes it on the next
     * activity resume.
     */
    public final void recordCrash(String packageName) {
        getStore().getGameDataStore().putCrashInfo(packageName, new SelveNiaInfo(packageName, false));
    }
}
