package com.meta.box.function.virtualcore.lifecycle

import android.app.Activity
import android.app.Application
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import app.account.storage.AppKvStore
import app.ad.banner.event.GamePkgEvent
import app.data.remote.MetaDataApiService
import app.data.remote.uploadGameInfoString
import app.gametime.AppPackageInfo
import app.gametime.GameTimeLoopHandler
import com.meta.box.BuildConfig
import com.meta.box.data.model.event.GameStatusEvent
import com.meta.verse.lib.MetaVerseCore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import org.koin.core.context.GlobalContext
import timber.log.Timber
import xiaofei.library.hermes.eventbus.HermesEventBus

/**
 * Counts the time a game is played: while one of its activities shows, a loop adds the time every DELAY_TIME ms;
 * the time of a MetaVerse game is synced to the back end when the player leaves it from the ball. Its activities'
 * resume and pause go to the host (GameStatusTracker, and the ads' ResumePrepareHandler on resume).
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
        HermesEventBus.getDefault().post(GameStatusEvent("onResume"))
        HermesEventBus.getDefault().post(GamePkgEvent(interceptor?.packageName ?: activity.packageName))
        if (interceptor?.isGameProcess(application.packageName + ":m") == false) return
        resumedAt = SystemClock.elapsedRealtime()
        loopHandler.removeMessages(WHAT_LOOP)
        loopHandler.sendEmptyMessageDelayed(WHAT_LOOP, DELAY_TIME)
    }

    override fun onActivityPaused(activity: Activity) {
        HermesEventBus.getDefault().post(GameStatusEvent("onPause"))
        dealLooperStatus()
        resumedAt = 0
        loopHandler.removeMessages(WHAT_LOOP)
    }

    /**
     * The player leaves a MetaVerse game from the ball: its time is counted and synced (player/v1/playtime/sync),
     * then onFinish runs.
     */
    fun dealMWPlayGameTime(onFinish: () -> Unit) {
        dealLooperStatus()
        resumedAt = 0
        loopHandler.removeMessages(WHAT_LOOP)
        val gameId = MetaVerseCore.bridge().currentGameId()
        Timber.d("game time of %s: %s ms", gameId, playTime)
        if (gameId.isNotEmpty()) {
            val seconds = playTime / 1000
            val account = GlobalContext.get().get<AppKvStore>().getResIdStore()
            val uuid = account.getUuid().orEmpty()
            GlobalScope.launch(Dispatchers.IO) {
                GlobalContext.get().get<MetaDataApiService>()
                    .uploadGameInfoString(uuid, account.sessionId, seconds, gameId, "", BuildConfig.META_VERSION_CODE).collect()
            }
            playTime = 0L
        }
        onFinish()
    }
}
