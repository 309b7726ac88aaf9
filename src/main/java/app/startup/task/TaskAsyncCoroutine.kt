/*
 * Runs a task's block, then reports to the task's project the time since the caller-supplied
 * startTime, and returns 1.
 */
package app.startup.task

import kotlinx.coroutines.CoroutineScope

class TaskAsyncCoroutine(val block: suspend CoroutineScope.() -> Unit, val task: StartupTask, val startTime: Long) {

    suspend fun run(scope: CoroutineScope): Int {
        block(scope)
        task.project.onTaskFinished(task, System.currentTimeMillis() - startTime)
        return 1
    }

}
