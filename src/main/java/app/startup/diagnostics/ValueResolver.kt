package app.startup.diagnostics

import com.meta.box.BuildConfig

/** The value of a build constant (a BuildConfig field) by its name, or null when the build has none of that name. */
object ValueResolver {
    @JvmStatic
    fun resolve(name: String): Any? = runCatching { BuildConfig::class.java.getField(name).get(null) }.getOrNull()
}
