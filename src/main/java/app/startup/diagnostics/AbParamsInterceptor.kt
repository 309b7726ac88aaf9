package app.startup.diagnostics

import app.pandora.RemoteConfig
import app.startup.launcher.StartupProject

/** The experiment groups the user is in, on each config request. */
class AbParamsInterceptor(private val project: StartupProject) : (RemoteConfig.CommonParams) -> Unit {
    override fun invoke(params: RemoteConfig.CommonParams) {
        params.put("pandora_ab_group", RemoteConfig.getPandoraAbGroup())
        params.put("pandora_switch_ab_group", RemoteConfig.getPandoraSwitchAbGroup())
        params.put("pandora_new_ab_group", RemoteConfig.getPandoraNewAbGroup())
        params.put("pandora_switch_new_ab_group", RemoteConfig.getPandoraSwitchNewAbGroup())
    }
}
