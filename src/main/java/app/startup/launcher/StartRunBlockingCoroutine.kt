/*
 * Wraps a startup project as a CoroutineScope suspend lambda that calls its launch extension and
 * ignores the scope.
 */
package app.startup.launcher

import app.startup.ktx.launch
import kotlinx.coroutines.CoroutineScope

class StartRunBlockingCoroutine(val project:StartupProject) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        project.launch()
    }
}
