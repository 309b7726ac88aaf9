package app.startup2

import app.startup.launcher.StartupProject
import kotlinx.coroutines.CoroutineScope
import xiaofei.library.hermes.eventbus.HermesEventBus

/** Sets up the cross-process event bus: the main process hosts it, the others connect to it. */
class HermesEventBusInit(private val project: StartupProject) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (project.isMainProcess()) {
            HermesEventBus.getDefault().init(project.application)
        } else {
            HermesEventBus.getDefault().connectApp(project.application, project.application.packageName)
        }
    }
}
