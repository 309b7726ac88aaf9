/*
 * Runs a startup project's block with the project as receiver, logs start and finish with the
 * elapsed milliseconds, and stores a job in the project's launchJob.
 */
package app.startup.launcher

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import timber.log.Timber

class LauncherCoroutine(val scope: StartupProject, val block: suspend StartupProject.() -> Unit) {

    companion object {
        private val TAG = "MetaStartup"
    }

    suspend fun run() {
        Timber.tag(TAG).d("project:%s, process:%s onProjectStart threadName:%s", scope.name, scope.processType, scope.threadName)
        val startTime = System.currentTimeMillis()
        block(scope)
        scope.launchJob = scope.async(Dispatchers.IO) {
        }
        // async returns without waiting, so cost covers only the block.
        val cost = System.currentTimeMillis() - startTime
        Timber.tag(TAG).d("project:%s, process:%s onProjectFinish cost:%s, threadName:%s", scope.name, scope.processType, cost, scope.threadName)
    }
}
