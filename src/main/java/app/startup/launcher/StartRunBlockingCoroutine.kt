package app.startup.launcher

class StartRunBlockingCoroutine(val project:StartupProject) {
    suspend fun run() {
        // Delegates entirely to the project's own launch.
        project.launch()
    }
}
