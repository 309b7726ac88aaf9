/*
 * Adapts AdManager download callbacks for one package to a solvario DownloadListener. Each
 * callback ignores entities whose package differs from gamePkg. Progress and results are
 * forwarded. On success the game may also be launched, either through a direct launch intent or
 * through LunchGameActivity, chosen by RunCounter, API level and the listener's ad type. The
 * optional callback runs last after a failure or a success.
 */
package app.ad.intercircle;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import solvario.download.DownloadListener;
import app.interactor.AdManager;
import app.interactor.RunCounter;

import com.meta.box.ad.entrance.activity.LunchGameActivity;
import com.meta.box.data.model.game.MetaAppInfoEntity;

import core.client.MActivityManager;
import core.client.MetaCore;
import core.export.client.interfaces.IMetaCore;

import timber.log.Timber;

import java.io.File;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

/**
 * 游戏下载监听
 */
public final class GameDownloadListener implements AdManager.DownloadListener {

    public final String gamePkg;
    public final DownloadListener listener;
    /**
     * Assigned from outside after construction; while null, nothing extra runs when a download
     * ends.
     */
    public Function0<Unit> callback;

    public GameDownloadListener(String gamePkg, DownloadListener listener) {
        this.gamePkg = gamePkg;
        this.listener = listener;
    }

    @Override
    public void onFailed(MetaAppInfoEntity infoEntity, long netSpeed, int adType) {
        // A failure is reported as a finish with false before callback runs; a null listener skips
        // only the report.
        if (Intrinsics.areEqual(gamePkg, infoEntity.getPackageName())) {
            DownloadListener listener = this.listener;
            if (listener != null) {
                listener.onDownloadFinish(gamePkg, false);
            }

            Function0<Unit> callback = this.callback;
            if (callback != null) {
                callback.invoke();
            }
        }
    }

    @Override
    public void onIntercept(MetaAppInfoEntity infoEntity, int adType) {
    }

    @Override
    public void onProgress(MetaAppInfoEntity infoEntity, float progress, int adType) {
        Timber.d("onProgress: " + progress);
        if (Intrinsics.areEqual(gamePkg, infoEntity.getPackageName())) {
            DownloadListener listener = this.listener;
            if (listener != null) {
                // The progress fraction becomes a whole percent by truncation, e.g. 0.456 gives
                // 45.
                listener.onDownloadProgress(infoEntity.getPackageName(), (int) (progress * 100));
            }
        }
    }

    @Override
    public void onSucceed(MetaAppInfoEntity infoEntity, File apkFile, int adType) {
        if (Intrinsics.areEqual(gamePkg, infoEntity.getPackageName())) {
            // 通知受影响的组件
            DownloadListener listener = this.listener;
            if (listener != null) {
                listener.onDownloadFinish(infoEntity.getPackageName(), true);
            }

            // 如果需要immediate运行
            DownloadListener listener1 = this.listener;
            // Launch only when a listener exists and does not ask for a later start; without a
            // listener the game is never launched here.
            boolean downloadImmediateRun = listener1 == null || listener1.isLaterStart() ? false : true;
            if (downloadImmediateRun) {
                // A positive RunCounter.counter, or a device below API 29, takes the direct
                // launch. From API 29 the platform limits activity starts from the background, so
                // the remaining cases go through LunchGameActivity when the ad type allows it.
                if (RunCounter.counter.get() > 0 || Build.VERSION.SDK_INT < 29) {
                    // 下载立即运行, 直接启动app
                    Intent intent = MetaCore.get().getLaunchIntent(gamePkg, 0);
                    MActivityManager.get().startActivity(intent, 0);
                } else {
                    DownloadListener listener2 = this.listener;
                    // Ad type 0 sets isAuto and type 3 sets isInter; any other type, or a null
                    // listener, falls back to the direct launch intent.
                    boolean isAuto = listener2 == null || listener2.getAdType() != 0 ? false : true;
                    DownloadListener listener3 = this.listener;
                    boolean isInter = !isAuto && (listener3 == null || listener3.getAdType() != 3 ? false : true);
                    if (isAuto || isInter) {
                        IMetaCore core = MetaCore.get();
                        Timber.d("GameDownloadMonitor-->app is not running in foreground: " + core.isMainProcess() + "; " + core.getProcessName(), new Object[0]);
                        // Koin's global context must already be started; otherwise this throws
                        // IllegalStateException, and neither the launch nor callback happens.
                        org.koin.core.Koin koinApplication = org.koin.core.context.GlobalContext.INSTANCE.getOrNull();
                        if (koinApplication == null) {
                            throw new IllegalStateException("KoinApplication has not been started");
                        }
                        Context context = (Context) koinApplication.getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(Context.class), null, null);
                        Intent intent = new Intent(context, LunchGameActivity.class);
                        // NEW_TASK is required because the activity is started from the
                        // Application, not from an Activity; the extra names the package to open.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("mpg_cm_pkg", this.gamePkg);
                        org.koin.core.Koin koinApplication2 = org.koin.core.context.GlobalContext.INSTANCE.getOrNull();
                        if (koinApplication2 == null) {
                            throw new IllegalStateException("KoinApplication has not been started");
                        }
                        ((Application) koinApplication2.getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(Application.class), null, null)).startActivity(intent);
                    } else {
                        Intent intent = MetaCore.get().getLaunchIntent(gamePkg, 0);
                        MActivityManager.get().startActivity(intent, 0);
                    }
                }
            }

            // Runs after launch handling, so an exception thrown above skips it.
            Function0<Unit> callback = this.callback;
            if (callback != null) {
                callback.invoke();
            }
        }
    }

}
