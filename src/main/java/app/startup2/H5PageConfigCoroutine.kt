/*
 * Requests H5 page configs for every key in H5PageConfigManager's defaultConfigs and passes each
 * emitted result to an H5PageConfigCollector bound to the same manager. The function suspends
 * until the flow completes.
 */
package app.startup2

import app.interactor.H5PageConfigCollector
import app.interactor.H5PageConfigManager
import app.startup.launcher.StartupProject
import app.data.remote.getH5PageConfig
import com.meta.box.data.model.H5PageConfigRequestBody
import org.koin.core.context.GlobalContext
import java.util.ArrayList

/**
 * meta-h5页面配置加载
 */
suspend fun h5PageConfig(metaApp: StartupProject) {
    val h5PageConfigManager = GlobalContext.get().get<H5PageConfigManager>()
    val isMainProcess = metaApp.isMainProcess()
    val pageIds = ArrayList(h5PageConfigManager.defaultConfigs.map { it.key })
    // isMainProcess is passed to getH5PageConfig unchanged.
    h5PageConfigManager.metaRepository.getH5PageConfig(isMainProcess, H5PageConfigRequestBody(pageIds))
        .collect(H5PageConfigCollector(h5PageConfigManager))
}
