/*
 * Startup step that loads controller configuration through the Koin-provided ControllerConfigStore
 * at app start.
 */
package app.startup2

import app.interactor.ControllerConfigStore
import org.koin.core.context.GlobalContext

/**
 * controller 配置初始化
 */
class ControllerTask {
    suspend fun run() {
        GlobalContext.get().get<ControllerConfigStore>().getConfigOnAppStart()
    }
}
