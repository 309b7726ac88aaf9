package app.util

import java.lang.reflect.Method

/**
 * Reflection on framework classes: the runtime's hidden-API exemption call (found once), the class that holds the
 * EMUI API cache switch, and static calls by class and method name.
 */
object ReflectUtils {
    @JvmField
    val runtimeInstance: Any? = runCatching {
        Class.forName("dalvik.system.VMRuntime").getDeclaredMethod("getRuntime").invoke(null)
    }.getOrNull()

    @JvmField
    val exemptionsMethod: Method? = runCatching {
        Class.forName("dalvik.system.VMRuntime").getDeclaredMethod("setHiddenApiExemptions", Array<String>::class.java)
    }.getOrNull()

    /** The class whose static USE_CACHE turns the EMUI API cache on and off. */
    @JvmStatic
    fun getCacheFieldOwner(): Class<*> = Class.forName("huawei.android.app.HwApiCacheMangerEx")

    @JvmStatic
    fun invokeStatic(className: String, methodName: String): Any? =
        Class.forName(className).getDeclaredMethod(methodName).apply { isAccessible = true }.invoke(null)
}
