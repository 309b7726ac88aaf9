package app.startup2

import android.content.pm.ApplicationInfo
import app.analytics2.EventNames
import app.data.base.DataSource2
import app.data.repository.reportAppInfo
import app.pandora.AnalyticsTracker
import app.remote.api.MetaApiService
import app.startup.diagnostics.UserInstalledPkg
import app.startup.launcher.StartupProject
import app.util.GsonProvider
import kotlinx.coroutines.CoroutineScope
import org.koin.core.context.GlobalContext

/** Reports the apps the user installed (not the system's): as an event and to the back end (/information/v1/report/app). */
class InstalledPkgListReporter(private val project: StartupProject) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val pm = project.application.packageManager
        val packages = runCatching { pm.getInstalledPackages(0) }.getOrNull() ?: return
        val installed = packages.mapNotNull { info ->
            val app = info.applicationInfo ?: return@mapNotNull null
            if (app.flags and ApplicationInfo.FLAG_SYSTEM != 0) return@mapNotNull null
            UserInstalledPkg(info.packageName, app.loadLabel(pm).toString(), info.firstInstallTime, info.lastUpdateTime)
        }
        val report = mapOf("pkg_list" to GsonProvider.gson.toJson(installed))
        AnalyticsTracker.send(EventNames.eventInstalledPkgList, report)
        DataSource2.getDataResult { GlobalContext.get().get<MetaApiService>().reportAppInfo(report) }
    }
}
