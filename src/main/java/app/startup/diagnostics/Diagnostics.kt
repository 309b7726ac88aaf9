package app.startup.diagnostics

import java.util.concurrent.ConcurrentHashMap

/** Values kept for diagnosing a fault later (such as the base URL the domain route chose): the last one of each key. */
object Diagnostics {
    @JvmField
    val values = ConcurrentHashMap<String, String>()

    @JvmStatic
    fun put(key: String, value: String) {
        values[key] = value
    }
}
