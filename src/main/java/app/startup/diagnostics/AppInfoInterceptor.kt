package app.startup.diagnostics

import app.pandora.RemoteConfig
import app.startup.launcher.StartupProject
import com.meta.box.BuildConfig

/** The app: package and version. */
class AppInfoInterceptor(private val project: StartupProject) : (RemoteConfig.CommonParams) -> Unit {
    override fun invoke(params: RemoteConfig.CommonParams) {
        params.put("selfPackageName", project.application.packageName)
        params.put("appVersionCode", BuildConfig.META_VERSION_CODE)
        params.put("appVersionName", BuildConfig.META_VERSION_NAME)
    }
}
