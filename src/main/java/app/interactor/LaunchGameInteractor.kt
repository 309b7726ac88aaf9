/*
 * Decides how a game is started and records each attempt. downloadAndLaunch first checks login
 * when the guest toggle is on, and sends the user to MainActivity if they are not logged in.
 * Otherwise it branches on the "ANDROID_SYSTEM" marker: system apps start through PackageManager,
 * and other games go through InterceptorController and then handleLaunchGame2. handleLaunchGame2
 * either opens an ad screen or calls launchInVirtualCore. Installation checks split on the same
 * marker. Every attempt that passes the login check writes a per-user launch timestamp and a
 * played flag to the account store.
 */
package app.interactor

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import app.account.storage.AppKvStore
import app.ad.adfree.AdFreeInteractor
import app.ad.init.AdSdkInitializer
import app.analytics2.EventNames
import app.analytics2.AnalyticsTracker.LaunchTracker
import app.data.remote.MetaDataApiService
import app.selvenia.SelveNiaManager
import app.interceptor.InterceptorController
import app.lock.control.lockOnGameStartCoroutine
import app.pandora.AnalyticsTracker
import com.zalvovan.ant.R
import com.meta.box.ad.entrance.activity.InterstitialAdActivity
import com.meta.box.data.model.LoginSource
import com.meta.box.data.model.game.MetaAppInfoEntity
import com.meta.box.function.analytics.resid.ResIdBean
import com.meta.box.function.pandora.PandoraToggle.INSTANCE as PandoraToggle
import com.meta.box.ui.main.MainActivity
import com.meta.box.ui.splash.GameSplashActivity
import com.meta.box.ui.splash.GameSplashActivityArgs
import core.client.MActivityManager
import core.client.MetaCore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 启动游戏Interactor
 *
 * 封装游戏启动前的校验逻辑：
 * - 用户登录状态校验
 * - 拦截器校验
 * - 安装状态查询
 */
class LaunchGameInteractor(
    private val repository: MetaDataApiService,
    private val metaKV: AppKvStore,
    private var adFreeInteractor: AdFreeInteractor,
    private val accountInteractor: AccountInteractor
) : MetaAppInstaller {

    /**
     * 检查游戏是否已安装（系统或虚拟环境）
     */
    override suspend fun installPackage(context: Context, packageName: String, apkPath: String): Boolean {
        return withContext(Dispatchers.IO) {
            // apkPath is only compared with the marker and is not otherwise used.
            if(apkPath == "ANDROID_SYSTEM") {
                if (packageName.isNotEmpty()) {
                    // getApplicationInfo throws for an unknown package, so a successful call means
                    // the package is present; MATCH_UNINSTALLED_PACKAGES also counts packages
                    // whose data was kept after uninstall.
                    runCatching { context.packageManager.getApplicationInfo(packageName, PackageManager.MATCH_UNINSTALLED_PACKAGES) }.isSuccess
                } else {
                    // An empty name gives false without asking PackageManager.
                    false
                }
            } else {
                // Any exception from MetaCore becomes false instead of propagating.
                runCatching { MetaCore.get().isAppInstalled(packageName) }.getOrDefault(false)
            }
        }
    }

    /**
     * 启动游戏
     */
    override suspend fun downloadAndLaunch(
        context: Context,
        packageName: String,
        gameId: Long,
        resPath: String,
        resIdBean: ResIdBean,
        appVerCodeProvider: () -> MetaAppInfoEntity?
    ): Boolean {
        // 游戏前先查下登录状态
        if (PandoraToggle.accountGuestShow && !accountInteractor.isLoggedIn()) {
            // The prompt toast is shown only when the resource string is non-empty.
            val tip = context.getString(R.string.launching_game_login_first)
            if (!tip.isNullOrEmpty()) {
                me.drakeet.support.toast.ToastCompat.makeText(context, tip, android.widget.Toast.LENGTH_SHORT).getBaseToast().show()
            }
            val source = LoginSource.OTHER
            // CLEAR_TOP reuses an existing MainActivity; NEW_TASK is added only for non-Activity
            // contexts, which need it to start an activity.
            val intent = Intent(context, MainActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // The extras carry the jump action, the login source and the originating package for
            // MainActivity to read.
            intent.putExtra("KEY_JUMP_ACTION", 2)
            intent.putExtra("KEY_LOGIN_SOURCE", source)
            intent.putExtra("KEY_FROM_GAME_PACKAGE_NAME", packageName)
            context.startActivity(intent)
            // Returns before the lock and before the try/finally, so no launch record is written
            // for this attempt.
            return false
        }
        // Runs before any branch, so it also runs when the interceptor later blocks the launch.
        lockOnGameStartCoroutine()
        return withContext(Dispatchers.IO) {
            // This starts false and is set true only on a confirmed start, so an exception caught
            // below leaves whatever value it already had.
            var launched = false
            try {
                if(resPath == "ANDROID_SYSTEM") {
                    // 处理 ANDROID_SYSTEM 游戏
                    if (packageName.isNotEmpty()) {
                        val isInstalled = runCatching { context.packageManager.getApplicationInfo(packageName, PackageManager.MATCH_UNINSTALLED_PACKAGES) }.isSuccess
                        if (isInstalled) {
                            // getLaunchIntentForPackage returns null for an app with no launcher
                            // entry; such an app counts as installed but is not started, and
                            // launched stays false.
                            val intent = context.packageManager.getLaunchIntentForPackage(packageName)
                            if (intent != null) {
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                context.startActivity(intent)
                                // This is set before the analytics event, so a failure while
                                // sending the event still returns true.
                                launched = true
                                // The LAUNCH_SYSTEM_APP event carries the package name as its only
                                // parameter.
                                val pairs = arrayOf("pkgName" to packageName)
                                val eventBuilder = AnalyticsTracker.newEvent(EventNames.LAUNCH_SYSTEM_APP)
                                for ((key, value) in pairs) {
                                    eventBuilder.put(key, value)
                                }
                                eventBuilder.send()
                            }
                        }
                    }
                } else {
                    // result.first true means the launch is blocked, with result.second as an
                    // optional message; the game id is passed as a string.
                    val result = InterceptorController.intercept(packageName, gameId.toString())
                    if (result.first) {
                        val msg = result.second
                        if (!msg.isNullOrEmpty()) {
                            // The toast is posted on Main because this block runs on the IO
                            // dispatcher.
                            withContext(Dispatchers.Main) {
                                me.drakeet.support.toast.ToastCompat.makeText(context, msg, android.widget.Toast.LENGTH_SHORT).getBaseToast().show()
                            }
                        }
                    } else {
                        // The outer instance is passed explicitly because the companion helper
                        // reads its private metaKV and adFreeInteractor.
                        launched = handleLaunchGame2(this@LaunchGameInteractor, context, packageName, gameId, resIdBean)
                    }
                }
            } catch (t: Throwable) {
                // 启动过程中的异常不影响下面的记录，结果保持已有的值
            } finally {
                // 记录最后一次游戏时间
                val launchRecord = metaKV.accountKv()
                // The key holds gameId, package and user id, so each user and game has its own
                // entry; for example game 42, package "a.b" and user "u1" give
                // "key_last_launch_game_timestamp_prefix_42_a.b_u1".
                launchRecord.kv.putLong(
                    "key_last_launch_game_timestamp_prefix_${gameId}_${packageName}_${launchRecord.userId()}",
                    System.currentTimeMillis()
                )
                val accountKv = metaKV.accountKv()
                // The flag is set to true even when the launch was blocked or failed, because it
                // sits in finally.
                accountKv.kv.putBoolean("key_user_is_played_game_prefix_${accountKv.userId()}_$gameId", true)
            }
            // This last expression is the value of withContext, and so the method's result.
            launched
        }
    }

    /**
     * 检查游戏是否已在虚拟环境中安装
     */
    override suspend fun isPackageInstalled(packageName: String): Boolean {
        return withContext(Dispatchers.IO) {
            // Only MetaCore is asked; system-installed packages are not checked here.
            runCatching { MetaCore.get().isAppInstalled(packageName) }.getOrDefault(false)
        }
    }

    /**
     * 使用 MetaCore 启动游戏
     */
    fun launchInVirtualCore(packageName: String, gameId: Long, resIdBean: ResIdBean): Boolean {
        val metaCore = MetaCore.get()
        // Read before the start so the tracker records whether the game was already running.
        val isAppRunning = metaCore.isAppActive(packageName)
        val intent: Intent = metaCore.getLaunchIntent(packageName, 0)
        // A return code of 0 counts as success; the tracking, crash record and toggle refresh
        // below run whatever the outcome.
        val launchedSuccess = MActivityManager.get().startActivity(intent, 0) == 0
        LaunchTracker.recordLaunch(packageName, isAppRunning, resIdBean)
        SelveNiaManager.instance.recordCrash(packageName)
        AdSdkInitializer.refreshBrandVideoToggle()
        return launchedSuccess
    }

    companion object {
        /**
         * 处理游戏启动：满足开屏广告条件时先打开广告页，否则直接启动
         * @return 是否已打开广告页或启动成功
         */
        private fun handleLaunchGame2(
            interactor: LaunchGameInteractor,
            context: Context,
            packageName: String,
            gameId: Long,
            resIdBean: ResIdBean
        ): Boolean {
            timber.log.Timber.d("game_splash handleLaunchGame() 启动游戏 ")
            val gameSplashRepository = interactor.metaKV.getSplashAdCounter()
            timber.log.Timber.d("game_splash isOpend:%s isGameSplashAdUser:%s", PandoraToggle.gameSplashAd, gameSplashRepository.isUserPlayed())
            // If the splash toggle is off, the user has not played, or canShowSplash is false, the
            // game launches at once with no ad.
            if (!PandoraToggle.gameSplashAd || !gameSplashRepository.isUserPlayed() || !gameSplashRepository.canShowSplash()) {
                return interactor.launchInVirtualCore(packageName, gameId, resIdBean)
            }
            val now = System.currentTimeMillis()
            val gameSplashTimeSpace = PandoraToggle.gameSplashTimeSpace
            // The time since the last splash play is compared in milliseconds with
            // gameSplashTimeSpace, and a missing key reads as 0; for example, last play 1,000,000,
            // now 1,030,000 and space 60,000 give 30,000, which is not over, so the game launches
            // directly.
            val isTimeOut = (now - gameSplashRepository.mmkv.getLong("game_splash_ad_last_play_time", 0L)) > gameSplashTimeSpace
            timber.log.Timber.d(
                "game_splash isTimeOut:%s %s gameSplashTimeSpace%s ",
                now,
                gameSplashRepository.mmkv.getLong("game_splash_ad_last_play_time", 0L),
                gameSplashTimeSpace
            )
            timber.log.Timber.d("game_splash isTimeOut:%s", isTimeOut)
            var isOpend = false
            // canShowSplash is asked again here alongside the timeout.
            if (isTimeOut && gameSplashRepository.canShowSplash()) {
                isOpend = true
            }
            return if (!isOpend) {
                interactor.launchInVirtualCore(packageName, gameId, resIdBean)
            } else {
                timber.log.Timber.d("game_splash 广告类型：${PandoraToggle}.gameSplashAd2")
                // When gameSplashAd2 is 1, the interstitial screen opens and the play is recorded.
                // Otherwise an ad-free package skips the ad, and any other package opens
                // GameSplashActivity. Both ad branches return true without starting the game here.
                if (PandoraToggle.gameSplashAd2 == 1) {
                    // Only this branch records a splash play; the GameSplashActivity branch does
                    // not record one here.
                    interactor.metaKV.getSplashAdCounter().recordSplashPlay()
                    val intent = Intent(context, InterstitialAdActivity::class.java)
                    intent.putExtra("mpg_cm_pkg", packageName)
                    intent.putExtra("mpg_cm_pos", 10)
                    intent.putExtra("ad_auto_close", 4000L)
                    // As in the login redirect, NEW_TASK is added only for non-Activity contexts.
                    if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    context.startActivity(intent)
                    true
                } else if (interactor.adFreeInteractor.isAdFree(packageName, "64")) {
                    timber.log.Timber.d("ad_free_开屏广告免除")
                    // After the ad-free status is updated, the result is whatever
                    // launchInVirtualCore returns.
                    interactor.adFreeInteractor.updateAdFreeStatus(packageName, 2)
                    interactor.launchInVirtualCore(packageName, gameId, resIdBean)
                } else {
                    val targetId = gameId.toString()
                    timber.log.Timber.d("game_splash isOpend:gotoGame ")
                    val intent = Intent(context, GameSplashActivity::class.java)
                    // The args carry the package, the game id as a string and resIdBean; the flags
                    // are added whatever the context type, unlike the interstitial branch.
                    val args = GameSplashActivityArgs(packageName, targetId, resIdBean)
                    intent.putExtras(args.toBundle())
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    context.startActivity(intent)
                    true
                }
            }
        }
    }
}
