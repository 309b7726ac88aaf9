package lib.initialize

import app.env.PluginLoader
import app.host.api.HostEnvironment

/** Runs an initializer with the plug-in loader of the context and the host environment. */
class InitializeCall(
    private val initialize: (PluginLoader, HostEnvironment) -> Unit,
    private val invoker: HostEnvironment,
) {
    operator fun invoke(context: InitializeContext) = initialize(context.loader, invoker)
}
