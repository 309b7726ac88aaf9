package app.startup.diagnostics

import app.account.storage.AppKvStore
import org.koin.core.context.GlobalContext

/**
 * The settings that the developer's host choices override (BASE_URL ...): kept until [apply] writes them into the
 * settings file the app reads them from (AppKvStore.configKv).
 */
object DevOverrides {
    private val overrides = LinkedHashMap<String, String>()

    @JvmStatic
    fun setOverride(key: String, value: String) {
        overrides[key] = value
    }

    @JvmStatic
    fun apply() {
        val settings = GlobalContext.get().get<AppKvStore>().configKv
        overrides.forEach { (key, value) -> settings.putString(key, value) }
    }
}
