package com.meta.box.function.virtualcore.lifecycle

import android.app.Activity
import android.app.Application
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import app.gametime.AppPackageInfo
import app.gametime.GameTimeLoopHandler
import com.tencent.mmkv.MMKV
import timber.log.Timber

/**
 * Counts the time a game is played: while one of its activities shows, a loop adds the time every DELAY_TIME ms;
 * the time of a MetaVerse game is added to the time kept for it (by package) when the player leaves it from the ball.
 */
class GameTimeLifecycle(private val application: Application) : VirtualLifecycle() {
    @JvmField
    val WHAT_LOOP = 1

    @JvmField
    val DELAY_TIME = 10_000L

    /** The game the time is counted for. */
    var interceptor: AppPackageInfo? = null
    private val loopHandler by lazy { Handler(Looper.getMainLooper(), GameTimeLoopHandler(this)) }
    private var resumedAt = 0L

    /** The play time counted, in ms. */
    var playTime = 0L
        private set

    fun getHandler(): Handler = loopHandler

    /**
     * One turn of the loop: the time since the last turn is counted.
     */
    fun dealLooperStatus() {
        val now = SystemClock.elapsedRealtime()
        if (resumedAt > 0) playTime += now - resumedAt
        resumedAt = now
    }

    override fun onActivityResumed(activity: Activity) {
        if (interceptor?.isGameProcess(application.packageName + ":m") == false) return
        resumedAt = SystemClock.elapsedRealtime()
        loopHandler.removeMessages(WHAT_LOOP)
        loopHandler.sendEmptyMessageDelayed(WHAT_LOOP, DELAY_TIME)
    }

    override fun onActivityPaused(activity: Activity) {
        dealLooperStatus()
        resumedAt = 0
        loopHandler.removeMessages(WHAT_LOOP)
    }

    /**
     * The player leaves a MetaVerse game from the ball: its time is counted and handed on, then onFinish runs.
     */
    fun dealMWPlayGameTime(onFinish: () -> Unit) {
        dealLooperStatus()
        resumedAt = 0
        loopHandler.removeMessages(WHAT_LOOP)
        val game = interceptor
        Timber.d("game time of %s: %s ms", game?.packageName, playTime)
        val packageName = game?.packageName.orEmpty()
        if (packageName.isNotEmpty()) {
            val kv = MMKV.mmkvWithID(KV_GAME_TIME, 2)
            kv.putLong(packageName, kv.getLong(packageName, 0L) + playTime)
            playTime = 0L
        }
        onFinish()
    }

    companion object {
        const val KV_GAME_TIME = "game_play_time"
    }
}
