package app.startup2

import app.analytics2.EventNames
import app.pandora.AnalyticsTracker
import app.startup.launcher.StartupProject
import kotlinx.coroutines.CoroutineScope

/** Counts the starts of the main process. */
class MainProcessStartTracker(private val project: StartupProject) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        AnalyticsTracker.send(EventNames.eventMainProcessStart, mapOf("process_name" to project.processName))
    }
}
