/*
 * Decides whether the download-game ad, the banner ad and the hot splash ad may show. Each check
 * combines remote config values and toggles with counters and timestamps from the splash store of
 * a Koin-provided AppKvStore. No check writes to the store.
 */
package app.ad.init;

import com.meta.box.function.pandora.PandoraToggle;
import app.account.storage.AppKvStore;
import app.lock.LockManager;
import app.pandora.RemoteConfig;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class AdPolicy {
    public static final AdPolicy instance = null;

    /**
     * Resolved on first use, so Koin must be started before any check that reads the store.
     */
    public static final kotlin.Lazy settings = kotlin.LazyKt.lazy(AdSettingsProvider.instance);

    public static final class AdSettingsProvider extends Lambda implements kotlin.jvm.functions.Function0 {
        public static final AdSettingsProvider instance = new AdSettingsProvider();

        public AdSettingsProvider() {
            super(0);
        }

        @Override
        public Object invoke() {
            org.koin.core.Koin koinApplication = org.koin.core.context.GlobalContext.INSTANCE.getOrNull();
            if (koinApplication != null) {
                return (AppKvStore) koinApplication.getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(AppKvStore.class), null, null);
            }
            throw new IllegalStateException("KoinApplication has not been started".toString());
        }
    }

    public static final AppKvStore getSettings() {
        return (AppKvStore) settings.getValue();
    }

    public static final boolean isDownloadAdEnabled() {
        return ((Boolean) RemoteConfig.instance.get("control_download_ad", Boolean.TRUE)).booleanValue();
    }

    /**
     * In seconds, 300 by default; shouldShowDownloadAd converts it to milliseconds.
     */
    public static final int getDownloadAdIntervalSeconds() {
        return ((Number) RemoteConfig.instance.get("control_download_ad_last_time", 300)).intValue();
    }

    // Only banner modes 0 and 1 allow the banner ad.
    public static final boolean isBannerAdAllowed() {
        int controlBannerAd = PandoraToggle.INSTANCE.controlBannerAd();
        return controlBannerAd == 0 || controlBannerAd == 1;
    }

    /**
     * Stricter than isBannerAdAllowed: only mode 1 counts as enabled.
     */
    public static final boolean isBannerAdEnabled() {
        return PandoraToggle.INSTANCE.controlBannerAd() == 1;
    }

    public static final boolean shouldShowDownloadAd() {
        long timeInMillis = Calendar.getInstance().getTimeInMillis();
        TimeUnit timeUnit = TimeUnit.DAYS;
        RemoteConfig remoteConfig = RemoteConfig.instance;
        Object days = remoteConfig.get("control_download_ad_days", 1);
        long millis = timeUnit.toMillis((long) ((Number) days).intValue());
        long intervalMillis = TimeUnit.SECONDS.toMillis((long) getDownloadAdIntervalSeconds());
        // First gate, new-user protection: with the default of 1 day and a stored first timestamp
        // T, any time before T + 86,400,000 ms is rejected. A missing first timestamp reads as 0,
        // so this gate passes.
        if (timeInMillis < getSettings().getSplashStore().mmkv.getLong("key_download_ad_first_timestamp", 0) + millis) {
            timber.log.Timber.d("下载游戏的广告 新手保护 过滤");
            return false;
        }
        Object totalCount = remoteConfig.get("control_download_ad_total_count", 3);
        // The ad stays held back while the stored count is below the configured total, 3 by
        // default, and can only show once the count reaches it.
        if (getSettings().getSplashStore().mmkv.getInt("key_download_ad_total_count", 0) < ((Number) totalCount).intValue()) {
            timber.log.Timber.d("下载游戏的广告 次数保护 过滤");
            return false;
        } else if (timeInMillis > getSettings().getSplashStore().mmkv.getLong("key_download_ad_last_timestamp", 0) + intervalMillis) {
            timber.log.Timber.d("下载游戏的广告播放");
            return isDownloadAdEnabled();
        } else {
            timber.log.Timber.d("下载游戏的广告 时间保护 过滤");
            return false;
        }
    }

    public static final boolean shouldShowHotSplashAd() {
        // A true result from shouldShowSplash() blocks the hot splash outright.
        if (getSettings().getSplashStore().shouldShowSplash()) {
            timber.log.Timber.d("hot 开屏开关 关闭");
            return false;
        }
        long lastTimeStamp = getSettings().getSplashStore().metaAppMmkv.getLong("key_hot_splash_a_d_last_time_stamp", 0);
        int todayShowedTimes = getSettings().getSplashStore().metaAppMmkv.getInt("key_hot_splash_a_d_today_showed_times", 0);
        long currentTimeMillis = System.currentTimeMillis() - lastTimeStamp;
        RemoteConfig remoteConfig = RemoteConfig.instance;
        Object interval = remoteConfig.get("control_splash_ad_interval", 5);
        // The interval is in minutes: the default 5 gives 300,000 ms, so a show 4 minutes ago is
        // rejected, while one 6 minutes ago moves on to the daily count check, 10 by default.
        if (currentTimeMillis > ((Number) interval).intValue() * 60000) {
            Object times = remoteConfig.get("control_splash_ad_times", 10);
            if (todayShowedTimes < ((Number) times).intValue()) {
                timber.log.Timber.d("hot 开屏可以播放");
                // Even within both limits, the control_splash_ad switch must be on and LockManager
                // must not report locked.
                if (!remoteConfig.get("control_splash_ad", Boolean.FALSE).booleanValue() || LockManager.INSTANCE.isLocked()) {
                    return false;
                }
                return true;
            }
        }
        // Both the interval failure and the count failure end here with the same two log lines.
        String message = Intrinsics.stringPlus("hot 开屏频次限制 时间间隔 ", Long.valueOf(System.currentTimeMillis() - lastTimeStamp));
        Object[] args = new Object[0];
        timber.log.Timber.Tree logTree = timber.log.Timber.Forest;
        logTree.d(message, args);
        logTree.d(Intrinsics.stringPlus("hot 开屏频次限制 次数限制 ", Integer.valueOf(todayShowedTimes)));
        return false;
    }
}
