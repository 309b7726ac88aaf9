package app.account.storage;

import com.tencent.mmkv.MMKV;

import kotlin.jvm.internal.Intrinsics;

/**
 * Facts about the app's own install, such as when it was first started.
 */
public final class AppMetaStore implements KvStore {
    public final MMKV mmkv;

    public AppMetaStore(MMKV mmkv) {
        Intrinsics.checkNotNullParameter(mmkv, "mmkv");
        this.mmkv = mmkv;
    }

    @Override
    public String getName() {
        return KvStore.DefaultImpls.getName(this);
    }

    @Override
    public MMKV getMmkv() {
        return this.mmkv;
    }

    @Override
    public String key(String key) {
        return KvStore.DefaultImpls.key(this, key);
    }

    public final void setDeepLinkSuperGameId(long gameId) {
        this.mmkv.putLong("key_deep_link_super_game_id", gameId);
    }

    public final void setShowDeeplinkSuperGame(boolean show) {
        this.mmkv.putBoolean("key_show_deep_link_super_game", show);
    }

    /** True on the first call of each calendar day (the splash resets its daily ad count then). */
    public final boolean isNewDay() {
        String today = new java.text.SimpleDateFormat("yyyyMMdd", java.util.Locale.US).format(new java.util.Date());
        boolean newDay = !today.equals(this.mmkv.getString("key_last_start_day", ""));
        if (newDay) {
            this.mmkv.putString("key_last_start_day", today);
        }
        return newDay;
    }
}
