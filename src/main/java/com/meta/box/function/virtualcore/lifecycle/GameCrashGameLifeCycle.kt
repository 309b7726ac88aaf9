package com.meta.box.function.virtualcore.lifecycle

import android.app.Activity
import android.app.Application
import app.gametime.PackageChecker
import app.selvenia.SelveNiaManager
import com.meta.box.data.model.game.SelveNiaInfo

/**
 * Marks a game's launch record as paused when the game goes to the background, so that only a game that ends
 * without pausing is taken for a crash when the host comes back.
 */
class GameCrashGameLifeCycle(private val application: Application) : VirtualLifecycle() {
    /** The game whose record is kept. */
    var interceptor: PackageChecker? = null

    private fun packageName(activity: Activity): String =
        interceptor?.takeIf { it.isEnabled }?.packageName() ?: activity.packageName

    override fun onActivityResumed(activity: Activity) {
        SelveNiaManager.instance.recordCrash(packageName(activity))
    }

    override fun onActivityPaused(activity: Activity) {
        val packageName = packageName(activity)
        SelveNiaManager.instance.store.getGameDataStore().putCrashInfo(packageName, SelveNiaInfo(packageName, true))
    }
}
