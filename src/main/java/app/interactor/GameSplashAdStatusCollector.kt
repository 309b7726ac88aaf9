/*
 * Records, for each integer result a flow emits, whether the user counts as a game splash ad user,
 * then sends one ad status analytics event with the configured interval and logs the played flag.
 */
package app.interactor

import app.pandora.AnalyticsTracker as Analytics
import app.analytics2.EventNames
import com.meta.box.data.base.DataResult
import com.meta.box.function.pandora.PandoraToggle.INSTANCE as PandoraToggle
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber as Logger2

class GameSplashAdStatusCollector(
    private val interactor: UserPrivilegeInteractor,
) : FlowCollector<DataResult<Int>> {
    override suspend fun emit(value: DataResult<Int>) {
        val adStatus: String = if (value.isSuccess) {
            // A null payload falls back to -1, so it is stored as false; only a status of exactly
            // 1 stores true.
            val status = value.data ?: -1
            interactor.metaKV.getSplashAdCounter().mmkv.putBoolean("game_splash_ad_user", status == 1)
            status.toString()
        } else {
            // A failed result also stores false and reports the status as "timeout" instead of a
            // number.
            interactor.metaKV.getSplashAdCounter().mmkv.putBoolean("game_splash_ad_user", false)
            "timeout"
        }
        val pairs = arrayOf(
            "ad_status" to adStatus,
            "interval_time" to PandoraToggle.gameSplashTimeSpace
        )
        val builder = Analytics.track(EventNames.eventUserAdStatus)
        for (pair in pairs) {
            builder.put(pair.first, pair.second)
        }
        builder.send()
        Logger2.d("game_splash isGameSplashAdUser:%s", interactor.metaKV.getSplashAdCounter().isUserPlayed())
    }
}
