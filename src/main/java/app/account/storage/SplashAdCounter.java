/*
 * Limits splash ads to five plays per day by storing the play count, the start of the last play
 * day and the last play time in MMKV.
 */
package app.account.storage;

import app.util.TimeUtils;
import com.tencent.mmkv.MMKV;

import kotlin.jvm.internal.Intrinsics;

public final class SplashAdCounter {
    public final MMKV mmkv;

    public SplashAdCounter(MMKV mMKV) {
        Intrinsics.checkNotNullParameter(mMKV, "downloadAdMmkv");
        this.mmkv = mMKV;
    }

    public final int getPlayCount() {
        return this.mmkv.getInt("game_splash_ad_all_time", 0);
    }

    public final boolean isUserPlayed() {
        return this.mmkv.getBoolean("game_splash_ad_user", false);
    }

    public final boolean canShowSplash() {
        TimeUtils timeUtils = TimeUtils.INSTANCE;
        long todayStartMillis = TimeUtils.getTodayStartMillis();
        timber.log.Timber.d("game_splash playCount:%s ", new Object[]{getPlayCount()});
        // A new day resets the play counter.
        if (todayStartMillis > this.mmkv.getLong("game_splash_ad_last_day", 0L)) {
            this.mmkv.putInt("game_splash_ad_all_time", 0);
        }
        // Example: four plays recorded today give 4 < 5, so this returns true. After the fifth
        // play, 5 is not below 5, so it returns false until the next day resets the count.
        return getPlayCount() < 5;
    }

    public final boolean isDownloadAdWithinDay() {
        TimeUtils timeUtils = TimeUtils.INSTANCE;
        // An absent key reads as 0, so this is false until a download-ad day on or after today's
        // start is stored.
        return TimeUtils.getTodayStartMillis() <= this.mmkv.getLong("game_download_ad_day", 0L);
    }

    public final void recordSplashPlay() {
        long currentTimeMillis = System.currentTimeMillis();
        this.mmkv.putLong("game_splash_ad_last_play_time", currentTimeMillis);
        TimeUtils timeUtils = TimeUtils.INSTANCE;
        TimeUtils.getTodayStartMillis();
        this.mmkv.putLong("game_splash_ad_last_day", TimeUtils.getTodayStartMillis());
        // The day is stored before the count is incremented, but the count is never reset here;
        // only canShowSplash zeroes it.
        this.mmkv.putInt("game_splash_ad_all_time", getPlayCount() + 1);
        timber.log.Timber.d("game_splash_save_播放总次数 %s", new Object[]{getPlayCount()});
    }
}
