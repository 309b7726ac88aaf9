package app.account.storage;

import com.tencent.mmkv.MMKV;

import kotlin.jvm.internal.Intrinsics;

/**
 * Facts about the app's own install, such as when it was first started.
 */
public final class AppMetaStore implements KvStore {
    public final MMKV mmkv;
    /**
     * The app's use counts that start-up keeps (AppUseDataCoroutine), read by index: 0 appUseDays, 1 appOpenTimes,
     * 2 newDay, 3 logInDays (the day of year last counted).
     */
    @SuppressWarnings("unchecked")
    public static final kotlin.reflect.KProperty<Object>[] delegatedProperties = (kotlin.reflect.KProperty<Object>[]) new kotlin.reflect.KProperty[]{
            new kotlin.jvm.internal.PropertyReference1Impl(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(AppMetaStore.class), "appUseDays", "getAppUseDays()I"),
            new kotlin.jvm.internal.PropertyReference1Impl(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(AppMetaStore.class), "appOpenTimes", "getAppOpenTimes()J"),
            new kotlin.jvm.internal.PropertyReference1Impl(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(AppMetaStore.class), "newDay", "getNewDay()Z"),
            new kotlin.jvm.internal.PropertyReference1Impl(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(AppMetaStore.class), "logInDays", "getLogInDays()I")};
    public final MmkvPropertyDelegate appUseDays;
    public final MmkvPropertyDelegate appOpenTimes;
    public final MmkvPropertyDelegate newDay;
    public final MmkvPropertyDelegate logInDays;

    public AppMetaStore(MMKV mmkv) {
        Intrinsics.checkNotNullParameter(mmkv, "mmkv");
        this.mmkv = mmkv;
        this.appUseDays = new MmkvPropertyDelegate(null, new IntPref(mmkv, 0));
        this.appOpenTimes = new MmkvPropertyDelegate(null, new LongMmkvPreference(mmkv, 0L));
        this.newDay = new MmkvPropertyDelegate(null, new MmkvBooleanValue(mmkv, false));
        this.logInDays = new MmkvPropertyDelegate(null, new IntPref(mmkv, 0));
    }

    public final int getAppUseDays() {
        return ((Number) this.appUseDays.getValue(this, delegatedProperties[0])).intValue();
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

    /** The newDay flag that start-up's AppUseDataCoroutine sets on the first run of each day (the splash resets its daily ad count then). */
    public final boolean isNewDay() {
        return ((Boolean) this.newDay.getValue(this, delegatedProperties[2])).booleanValue();
    }
}
