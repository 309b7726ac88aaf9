/*
 * Turns a raw download percentage into the value shown to users. When pre-download is on, the
 * share already fetched ahead of time is read from AdManager's map and discounted, so displayed
 * progress restarts from zero. mapProgress then bends the result into a curve that runs from 3.5
 * to 100. AdManager comes from Koin's root scope, so loading this class throws if Koin isn't
 * started.
 */
package app.util;

import com.meta.box.BuildConfig;
import com.meta.box.function.pandora.PandoraToggle;

import app.interactor.AdManager;
import kotlin.Lazy;

/**
 * 下载进度调节工具<br/>
 * <ol>
 *     <li>进度区间为{0, 100}</li>
 *     <li>更新进度应与实际进度开始进度0~100大致分为0~30, 30~50, 50~99</li>
 *     <li>阶段进度更新收到预存下载的影响, 需根据预存下载进度看是否继续</li>
 * </ol>
 */
public final class DownloadProgressAdjuster {
    public static final DownloadProgressAdjuster INSTANCE = new DownloadProgressAdjuster();
    public static final Lazy preDownloadCache;

    static {
        org.koin.core.Koin koin = org.koin.core.context.GlobalContext.INSTANCE.getOrNull();
        if (koin == null) {
            throw new IllegalStateException("KoinApplication has not been started");
        }
        org.koin.core.scope.Scope scope = koin.getScopeRegistry().getRootScope();
        // The SYNCHRONIZED lazy resolves AdManager once, on the first getValue call rather than at
        // class load.
        preDownloadCache = kotlin.LazyKt.lazy(kotlin.LazyThreadSafetyMode.SYNCHRONIZED,
                () -> scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(AdManager.class), null, null));
    }

    public float adjustProgress(float real, long gameId) {
        // [0, 100]
        if (PandoraToggle.INSTANCE.isPreDownload() == 0) {
            return mapProgress(real);
        }
        AdManager adManager = (AdManager) preDownloadCache.getValue();
        float preProgress = 0;
        if (PandoraToggle.INSTANCE.isPreDownload() != 0) {
            Float cached = adManager.getPreDownloadProgress().get("pre_download_game_id_" + gameId);
            if (cached != null) {
                preProgress = cached;
            }
        }
        // Scaled by 100 to compare with real, which is clamped to 0..100. The pre value is then
        // clamped into [0, real].
        float adjustPre = preProgress * 100;
        real = real < 0 ? 0 : (real > 100 ? 100 : real);
        if (adjustPre > real) {
            adjustPre = real;
        } else if (adjustPre < 0) {
            adjustPre = 0;
        }
        if (adjustPre >= 100) {
            return mapProgress(real);
        } else {
            // Rescales the remaining span to 0..100; e.g. real 60 with pre 20 gives 40*100/80 =
            // 50.
            float adjustProgress = (real - adjustPre) * 100 / (100 - adjustPre);
            if (BuildConfig.LOG_DEBUG) {
                timber.log.Timber.d("adjustReal:" + real + ", adjustPre:" + adjustPre + ", adjustProgress:" + adjustProgress);
            }
            return mapProgress(adjustProgress);
        }
    }

    /**
     * A piecewise curve: 0..30 maps to 3.5..50, 30..50 to 50..70, and 50..99 to 70..99. Anything
     * above 99 gives 100, and anything at or below 0 gives 3.5. e.g. 40 gives 60.
     */
    public float mapProgress(float percent) {
        if (percent <= 0) {
            return 3.5f;
        } else if (percent <= 30) {
            return 3.5f + percent * 46.5f / 30;
        } else if (percent <= 50) {
            return 20 + percent;
        } else if (percent <= 99) {
            return 70 + (percent - 50) * 29 / 49;
        } else {
            return 100;
        }
    }

}
