package app.startup.ktx

import app.startup.ProcessType2
import app.startup.launcher.LauncherCoroutine
import app.startup.launcher.StartupProject
import app.startup.task.StartupTask
import app.startup.task.TaskAsyncCoroutine
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

/**
 * A project named [name] whose launch runs [block] once.
 */
@Suppress("UNCHECKED_CAST")
fun createProject(name: String, block: suspend StartupProject.() -> Unit): StartupProject {
    val project = StartupProject(name)
    val launcher: suspend StartupProject.() -> Unit = { LauncherCoroutine(this, block).run() }
    project.launcher = launcher as Function2<StartupProject, Continuation<Unit>, Any?>
    return project
}

/**
 * Runs [block] at once on the calling coroutine when this process is of [type].
 */
fun StartupProject.addTask(name: String, type: ProcessType2, block: () -> Any?): StartupTask {
    val task = StartupTask(name, "sync", this, type, null)
    if (isType(type)) {
        onTaskStart(task)
        val startTime = System.currentTimeMillis()
        block()
        onTaskFinished(task, System.currentTimeMillis() - startTime)
        task.result = CompletableDeferred(1)
    }
    return task
}

/**
 * Starts [block] in the project's scope (on [context]) when this process is of [type]; await the
 * returned task to wait for it.
 */
fun StartupProject.addCoroutineTask(
    name: String,
    type: ProcessType2,
    context: CoroutineContext = EmptyCoroutineContext,
    block: suspend CoroutineScope.() -> Unit,
): StartupTask {
    val task = StartupTask(name, "async", this, type, null)
    if (isType(type)) {
        onTaskStart(task)
        val startTime = System.currentTimeMillis()
        task.result = async(context) { TaskAsyncCoroutine(block, task, startTime).run(this) }
    }
    return task
}

/**
 * The same for a coroutine body compiled as a (CoroutineScope, Continuation) function, as the Java
 * task classes (KoinStartup, BugfixCoroutine ...) are.
 */
@Suppress("UNCHECKED_CAST")
fun StartupProject.addCoroutineTask(
    name: String,
    type: ProcessType2,
    context: CoroutineContext = EmptyCoroutineContext,
    block: Any,
): StartupTask = addCoroutineTask(name, type, context, block as suspend CoroutineScope.() -> Unit)

/** A type that matches either side and whatever either side matches. */
operator fun ProcessType2.plus(other: ProcessType2): ProcessType2 =
    ProcessType2("$description|${other.description}").also {
        it.compatibleTypes.add(this)
        it.compatibleTypes.addAll(compatibleTypes)
        it.compatibleTypes.add(other)
        it.compatibleTypes.addAll(other.compatibleTypes)
    }

/** Waits for the task; 0 when it did not run in this process. */
suspend fun StartupTask.await(): Int = suspendCoroutineUninterceptedOrReturn { await(it) }

/** Runs the project's launcher once; later calls return at once. */
suspend fun StartupProject.launch() {
    suspendCoroutineUninterceptedOrReturn<Any?> { launch(it) }
}
