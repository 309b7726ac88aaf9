package app.startup.diagnostics

import app.account.storage.AppKvStore
import app.account.storage.BooleanStore
import org.koin.core.context.GlobalContext

/** The switches of the diagnostics tools (the event preview), kept with the app's flags. */
object DiagnosticsConfig {
    @JvmField
    val boolStoreLazy: Lazy<BooleanStore> = lazy { GlobalContext.get().get<AppKvStore>().getBooleanStore() }
}
