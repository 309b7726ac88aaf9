/*
 * Implements the app installer contract on top of the MetaVerse core, where games are launched
 * rather than installed. The install check and the installed check just report whether the core is
 * available. Launching runs on the IO dispatcher and consults the interceptor first. Only when the
 * launch is not blocked does it start the game and record launch analytics.
 */
package app.metaverse.bridge

import android.content.Context
import android.widget.Toast
import app.analytics2.AnalyticsTracker
import app.selvenia.SelveNiaManager
import app.interactor.MetaAppInstaller
import app.interceptor.InterceptorController
import com.meta.box.data.model.game.MetaAppInfoEntity
import com.meta.box.function.analytics.resid.ResIdBean
import com.meta.verse.lib.MetaVerseCore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import me.drakeet.support.toast.ToastCompat

class MetaVerseInteractor : MetaAppInstaller {

    override suspend fun installPackage(
        context: Context,
        packageName: String,
        apkPath: String,
    ): Boolean {
        // The context, package name and apk path are ignored.
        return MetaVerseCore.get().available()
    }

    override suspend fun downloadAndLaunch(
        context: Context,
        packageName: String,
        gameId: Long,
        name: String,
        resBean: ResIdBean,
        appProvider: () -> MetaAppInfoEntity?,
    ): Boolean {
        return withContext(Dispatchers.IO) {
            runCatching {
                // 游戏拦截, 通过拦截直接跳过后面的启动逻辑
                val result =
                    InterceptorController.onPlayGameIntercepted(packageName, gameId.toString())
                // The interceptor result destructures into a blocked flag and an optional reason.
                val (isIntercepted, interceptedReason) = result
                if (isIntercepted) {
                    if (!interceptedReason.isNullOrEmpty()) {
                        // The toast is shown on the main thread, and a null or empty reason skips
                        // it. A blocked launch returns false either way.
                        withContext(Dispatchers.Main) {
                            ToastCompat.makeText(
                                context,
                                interceptedReason,
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }
                    false
                } else {

                    // Games are started by id with an empty JSON object as the payload.
                    MetaVerseCore.bridge().startGame(gameId.toString(), "{}")
                    AnalyticsTracker.LaunchTracker.recordLaunch(
                        packageName,
                        false,
                        resBean
                    )
                    SelveNiaManager.instance.recordCrash(packageName)
                    true
                }
            }.getOrElse {
                false
            }
        }
    }
    override suspend fun isPackageInstalled(packageName: String): Boolean {
        return MetaVerseCore.get().available()
    }
    fun isMetaverse(entity: MetaAppInfoEntity?): Boolean {
        return entity?.resType == "METAVERSE"
    }
}
