/*
 * Logs the played flag, then fetches an integer flow from the repository and collects it with
 * GameSplashAdStatusCollector, suspending until that flow completes.
 */
package app.interactor

import timber.log.Timber as Logger2
import app.data.remote.fetchIntegerValue

class GameSplashAdStatusContinuation(
    private val interactor: UserPrivilegeInteractor,
) {
    suspend operator fun invoke() {
        Logger2.d(" game_splash isGameSplashAdUse:%s", interactor.metaKV.getSplashAdCounter().isUserPlayed())
        val flow = interactor.repository.fetchIntegerValue()
        flow.collect(GameSplashAdStatusCollector(interactor))
    }
}
