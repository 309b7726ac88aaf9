/*
 * Launches the onAgreeProtocol startup project, waits for its launch job if still running, then
 * calls the splash fragment's first-open handler.
 */
package app.splash

import app.startup.StartupInstance
import app.startup.ktx.launch
import com.meta.box.ui.splash.SplashFragment

internal class SplashStartupCoroutine(
    private val fragment: SplashFragment,
) {
    suspend fun run() {
        val startup = checkNotNull(StartupInstance.instance) { "startup has not been started" }
        val project = startup.findProject("onAgreeProtocol")
        project.launch()
        check(project.started.get()) { "project not start ${project.name}" }
        // A null or completed job skips the wait.
        if (project.launchJob?.isCompleted == false) {
            project.launchJob?.await()
        }
        fragment.firstOpenApp()
    }
}
