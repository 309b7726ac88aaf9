package app.startup.diagnostics

import app.pandora.RemoteConfig
import app.startup.launcher.StartupProject

/** The process that sends: its name and type. */
class ProjectParamsInterceptor(private val project: StartupProject) : (RemoteConfig.CommonParams) -> Unit {
    override fun invoke(params: RemoteConfig.CommonParams) {
        params.put("process_name", project.processName)
        params.put("process_type", project.processType.description)
    }
}
