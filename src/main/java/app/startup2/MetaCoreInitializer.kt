/*
 * Sets up MetaCore for the current process. Bootstrap reload runs in every process type except H,
 * and type P also registers a BridgeCallback proxy whose calls go to VirtualLifecycleProxy. After
 * that, the application is handed to ServerType and virtual core init starts on a background
 * coroutine without waiting.
 */
package app.startup2

import android.app.Application
import app.archive.AppState
import app.archive.Bootstrap
import app.startup.launcher.StartupProject
import app.virtual.core.VirtualCoreInitCoroutine
import app.virtual.core.VirtualCoreInitializer
import app.virtual.core.VirtualLifecycleProxy
import bridge.base.BridgeCallback
import com.meta.p4n.a3.p4n_c2e_s4w.flux.ServerType
import com.meta.p4n.tags.enums.initialize.ProcessType
import core.client.MetaCore
import java.lang.reflect.Proxy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * MetaCore初始化
 */
class MetaCoreInitializer(private val metaApp: StartupProject) : () -> Unit {
    override fun invoke() {
        val application: Application = metaApp.application
        if (AppState.processType != ProcessType.H) {
            Bootstrap.reloadAll()
        }
        if (AppState.processType == ProcessType.P) {
            // A JDK dynamic proxy sends every BridgeCallback method to VirtualLifecycleProxy as
            // its invocation handler, using VirtualCoreInitializer's class loader.
            val componentDelegate = Proxy.newProxyInstance(
                VirtualCoreInitializer::class.java.classLoader,
                arrayOf(BridgeCallback::class.java),
                VirtualLifecycleProxy(application)
            ) as BridgeCallback
            // setDefaultComponentDelegate runs first, and then the proxy is added as an extra
            // delegate.
            MetaCore.get().setDefaultComponentDelegate()
            MetaCore.get().addComponentDelegate(componentDelegate)
        }
        ServerType.context = application
        // invoke returns before VirtualCoreInitCoroutine runs on Dispatchers.Default, so callers
        // can't assume the virtual core is ready when invoke returns.
        GlobalScope.launch(Dispatchers.Default) {
            VirtualCoreInitCoroutine(application)
        }
    }
}
