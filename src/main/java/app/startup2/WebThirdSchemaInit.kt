package app.startup2

import app.evlarex.schema.SchemaEventHandler
import app.startup.launcher.StartupProject
import kotlinx.coroutines.CoroutineScope
import xiaofei.library.hermes.eventbus.HermesEventBus

/** Opens the links third-party web pages hand the app (WebThirdSchemaEvent). */
class WebThirdSchemaInit(private val project: StartupProject) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (project.isMainProcess()) {
            HermesEventBus.getDefault().register(SchemaEventHandler.INSTANCE)
        }
    }
}
