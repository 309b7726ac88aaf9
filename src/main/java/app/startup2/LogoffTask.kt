/*
 * Startup step that initialises the LogoffInteractor fetched from the global Koin container.
 */
package app.startup2

import app.interactor.LogoffInteractor
import org.koin.core.context.GlobalContext

/**
 * logoff检查
 */
class LogoffTask {
    suspend fun run() {
        GlobalContext.get().get<LogoffInteractor>().init()
    }
}
