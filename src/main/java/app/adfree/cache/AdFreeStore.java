/*
 * Reads ad-free state from two MMKV stores. commonKv supplies the user's uuid. metaKv holds keys
 * ending in that uuid for today's ad-free count and the privilege expiry, plus unsuffixed keys for
 * the brand video day and a lock flag. Day boundaries come from formatting the current time as
 * yyyy-MM-dd and parsing it back, which gives local midnight in milliseconds. getAdFreeCountToday
 * also writes: it zeroes the stored count when the stored last time is before today's midnight.
 */
package app.adfree.cache;

import com.tencent.mmkv.MMKV;

import app.pandora.RemoteConfig;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import kotlin.jvm.internal.Intrinsics;

public final class AdFreeStore {
    public final MMKV commonKv;
    public final MMKV metaKv;
    /**
     * Read once in the constructor from the remote key control_ad_remove, defaulting to 2; this
     * class does not refresh it.
     */
    public int adRemoveControl;

    public AdFreeStore(MMKV commonMmkv, MMKV metaAppMmkv) {
        Intrinsics.checkNotNullParameter(commonMmkv, "commonMmkv");
        Intrinsics.checkNotNullParameter(metaAppMmkv, "metaAppMmkv");
        this.commonKv = commonMmkv;
        this.metaKv = metaAppMmkv;
        // Casting to Number and then calling intValue accepts any numeric type RemoteConfig
        // returns; for example, a Long 3 becomes the int 3.
        this.adRemoveControl = ((Number) RemoteConfig.INSTANCE.get("control_ad_remove", 2)).intValue();
    }

    public final String getUuid() {
        return this.commonKv.getString("uuid", "");
    }

    /** The per-user suffix of the ad-free keys: the user's uuid. */
    public final String keySuffix() {
        return getUuid();
    }

    public final int getAdFreeCountToday() {
        MMKV kv = this.metaKv;
        String lastTimeKey = "game_last_ad_free_time" + getUuid();
        // Start of the current day in ms, 0 if it cannot be parsed
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Calendar instance = Calendar.getInstance();
        long today = 0;
        try {
            today = dateFormat.parse(dateFormat.format(instance.getTime())).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // With no stored time, the default is today's midnight, so the reset below is skipped and
        // the stored count is returned.
        long lastTime = kv.getLong(lastTimeKey, today);
        SimpleDateFormat dateFormat2 = new SimpleDateFormat("yyyy-MM-dd");
        Calendar instance2 = Calendar.getInstance();
        long now = 0;
        try {
            // Computed the same way as today, so both are the same midnight unless the call runs
            // across midnight.
            now = dateFormat2.parse(dateFormat2.format(instance2.getTime())).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // A new day resets the counter
        if (now > lastTime) {
            // Example: a lastTime of 18:00 yesterday is below now, today's midnight, so the count
            // key is set to 0. The last-time key is not updated here.
            this.metaKv.putInt("game_ad_free_count" + getUuid(), 0);
            return 0;
        }
        // Reached when lastTime is today's midnight or later; the count defaults to 0 if none is
        // stored.
        return this.metaKv.getInt("game_ad_free_count" + getUuid(), 0);
    }

    public final boolean isAdPrivilege() {
        // The stored expiry is in seconds, so the current time is divided by 1000 before
        // comparing. An expiry equal to the current second still counts as privileged. With no
        // stored value the default is 0, which is below the current second, so the result is
        // false.
        if (this.metaKv.getLong("key_user_ad_privilege_all_time:" + getUuid(), 0) < System.currentTimeMillis() / 1000) {
            timber.log.Timber.d("ad_free_isAdPrivilege %s", new Object[]{Boolean.FALSE});
            return false;
        }
        timber.log.Timber.d("ad_free_isAdPrivilege %s", new Object[]{Boolean.TRUE});
        return true;
    }

    public final boolean isLockGameInternalEntrance() {
        // The key has no uuid suffix, so every user shares this flag in metaKv.
        return this.metaKv.getBoolean("is_lock_game_internal_entrance", false);
    }

    public final boolean isBrandVideoShownToday() {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Calendar instance = Calendar.getInstance();
        long today = 0;
        try {
            today = dateFormat.parse(dateFormat.format(instance.getTime())).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        MMKV kv = this.metaKv;
        SimpleDateFormat dateFormat2 = new SimpleDateFormat("yyyy-MM-dd");
        Calendar instance2 = Calendar.getInstance();
        // Starts at -1, so if parsing fails it still sits one below the fallback today of 0.
        long yesterdayEnd = -1;
        try {
            yesterdayEnd = dateFormat2.parse(dateFormat2.format(instance2.getTime())).getTime() - 1;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // yesterdayEnd is one millisecond before today's midnight, so with no stored day the
        // result is false. A stored value equal to today's midnight returns true; yesterday's
        // midnight returns false.
        return today <= kv.getLong("last_show_brand_video_day", yesterdayEnd);
    }
}
