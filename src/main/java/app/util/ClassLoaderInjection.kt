package app.util

import dalvik.system.BaseDexClassLoader
import java.io.File

/** Appends the dex elements of [plugin] to those of [host], so the host's loader finds a plug-in's classes after its own. */
fun injectClassLoader(host: BaseDexClassLoader, plugin: BaseDexClassLoader): Boolean = runCatching {
    val pathListField = BaseDexClassLoader::class.java.getDeclaredField("pathList").apply { isAccessible = true }
    val hostList = pathListField.get(host)
    val elementsField = hostList.javaClass.getDeclaredField("dexElements").apply { isAccessible = true }
    val hostElements = elementsField.get(hostList) as Array<*>
    val pluginElements = elementsField.get(pathListField.get(plugin)) as Array<*>
    val joined = java.lang.reflect.Array.newInstance(hostElements.javaClass.componentType!!, hostElements.size + pluginElements.size)
    (hostElements.toList() + pluginElements.toList()).forEachIndexed { index, element -> java.lang.reflect.Array.set(joined, index, element) }
    elementsField.set(hostList, joined)
    true
}.getOrElse {
    it.printStackTrace()
    false
}

/** Android 14 loads no writable dex file, so the plug-in's APK is made read-only before it is loaded. */
fun prepareDex(file: File) {
    file.setReadOnly()
}
