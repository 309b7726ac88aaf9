package lib.initialize

import app.env.PluginLoader
import app.host.api.HostEnvironment
import com.meta.p4n.tags.enums.initialize.ProcessType

/**
 * What an initializer runs under: the host's plug-in loader for this process (its type), the process name, and the
 * features the host turns on; a feature is on unless the host's extras set it to false.
 */
class InitializeContext(val invoker: HostEnvironment) {
    val loader = PluginLoader(invoker)
    val processType: ProcessType get() = loader.processType
    val processName: String get() = invoker.channelName.orEmpty()
    val featureHost = "feature_host"
    val featurePlugin = "feature_plugin"
    val featureProcess = "feature_process"

    fun isEnabled(feature: String): Boolean = invoker.extras?.getBoolean(feature, true) ?: true
}
