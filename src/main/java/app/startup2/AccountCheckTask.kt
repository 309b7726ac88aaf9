/*
 * Startup step that asks the AccountInteractor from the global Koin container to check user info.
 */
package app.startup2

import app.interactor.AccountInteractor
import app.startup.diagnostics.CoreContext
import app.startup.launcher.StartupProject
import org.koin.core.context.GlobalContext

/**
 * 账号检查
 */
class AccountCheckTask(private val host: StartupProject) {
    suspend fun run() {
        // Passes whether the host project matches the current process type.
        GlobalContext.get().get<AccountInteractor>().checkUserInfo(host.isType(CoreContext.processType))
    }
}
