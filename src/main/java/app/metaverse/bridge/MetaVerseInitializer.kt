/*
 * Wires the MetaVerse core to host services when invoked with a plugin loader and a host
 * environment. It stores the application and registers five dynamic proxies, each routing one
 * callback interface to its handler object. It then rebuilds the shared init extras from the host
 * environment and the loader. Starting the bootstrap is the final step, after registration and
 * extras are done.
 */
package app.metaverse.bridge

import android.app.Application
import app.env.PluginLoader
import app.host.api.HostEnvironment
import com.meta.verse.lib.Callbacks
import com.meta.verse.lib.MVConstant
import com.meta.verse.lib.MetaVerseCore
import timber.log.Timber
import java.lang.reflect.Proxy

class MetaVerseInitializer(private val application: Application) :
    Function2<PluginLoader, HostEnvironment, Unit> {
    override fun invoke(env: PluginLoader, loader: HostEnvironment) {

        MetaVerseBootstrap.application = this.application

        // Each proxy is created with the bootstrap's class loader and a single interface, so every
        // method call on it is routed to that handler's invoke.
        MetaVerseCore.get().onOutBridge(
            Proxy.newProxyInstance(
                MetaVerseBootstrap::class.java.classLoader,
                arrayOf<Class<*>>(Callbacks.OnOutBridgeCall::class.java),
                MetaVerseCallbackHandler(application)
            ) as Callbacks.OnOutBridgeCall
        )
        MetaVerseCore.get().onInBridge(
            Proxy.newProxyInstance(
                MetaVerseBootstrap::class.java.classLoader,
                arrayOf<Class<*>>(Callbacks.OnInBridgeCall::class.java),
                CommonParamsHandler
            ) as Callbacks.OnInBridgeCall
        )
        MetaVerseCore.get().analytics(
            Proxy.newProxyInstance(
                MetaVerseBootstrap::class.java.classLoader,
                arrayOf<Class<*>>(Callbacks.OnAnalyticsInvoker::class.java),
                EventTrackingHandler
            ) as Callbacks.OnAnalyticsInvoker
        )
        MetaVerseCore.get().abTest(
            Proxy.newProxyInstance(
                MetaVerseBootstrap::class.java.classLoader,
                arrayOf<Class<*>>(Callbacks.OnAbTestInvoker::class.java),
                AbTestCallbackHandler
            ) as Callbacks.OnAbTestInvoker
        )
        MetaVerseCore.get().crash(
            Proxy.newProxyInstance(
                MetaVerseBootstrap::class.java.classLoader,
                arrayOf<Class<*>>(Callbacks.OnCrashInvoker::class.java),
                CrashCallbackHandler
            ) as Callbacks.OnCrashInvoker
        )

        // Here env is the PluginLoader and loader is the HostEnvironment. The version, debug,
        // hotfix and room values come from loader, and only the abi comes from env.
        Timber.d("%s %s", "META-VERSE::", arrayOf("MetaVerse Init ${loader.versionName}").joinToString())
        // add init config items
        with(MetaVerseBootstrap.initExtras) {
            // Clearing first means only the five entries below remain, even if this invoker runs
            // more than once.
            clear()
            putAll(mapOf(
                // debug
                MVConstant.INIT_DEBUG to loader.isDebugMode,
                MVConstant.INIT_HOTFIX_HOST to loader.hotfixUrl,
                MVConstant.INIT_ROOM_URL to loader.roomUrl,
                // download file ext
                MVConstant.INIT_HOTFIX_FILE_EXT to "zip",
                // abi
                MVConstant.INIT_ABI to env.abi,
            ))
        }
        MetaVerseBootstrap.init(loader.context)
    }
}
