/*
 * Constructs FriendInit with the startup project's process type on the main dispatcher and
 * suspends until that returns.
 */
package app.startup2

import app.evlarex.service.FriendInit
import app.startup.launcher.StartupProject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * meta friend注册
 */
suspend fun friendRegisterHermes(metaApp: StartupProject) {
    val processType = metaApp.processType
    withContext(Dispatchers.Main) {
        FriendInit(processType)
    }
}
