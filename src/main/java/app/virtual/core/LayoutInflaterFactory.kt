/*
 * Supplies a LayoutInflater factory that builds views by reflection, but only from classes this
 * class's own loader defines. Each name is resolved once. A working (Context, AttributeSet)
 * constructor is cached. Unloadable classes, ViewStub and classes defined by another loader are
 * remembered as failures, so onCreateView returns null and the inflater creates those views
 * itself.
 */
package app.virtual.core

import android.content.Context
import android.util.AttributeSet
import android.view.InflateException
import android.view.LayoutInflater
import android.view.View
import android.view.ViewStub
import java.lang.reflect.Constructor

class LayoutInflaterFactory : LayoutInflater.Factory {

    /**
     * Keyed by the tag name exactly as written in the layout.
     */
    private val constructorCache = HashMap<String, Constructor<*>>()
    private val failedNames = HashSet<String>()

    private val classLoader by lazy {
        javaClass.classLoader
    }

    override fun onCreateView(name: String, context: Context, attrs: AttributeSet): View? {

        if (name.isNullOrEmpty()) return null

        if (failedNames.contains(name)) return null

        val constructor = constructorCache[name] ?: run {
            val clazz = runCatching { classLoader?.loadClass(name) }.getOrNull() ?: run {
                failedNames.add(name)
                return null
            }

            if (clazz == ViewStub::class.java) {
                failedNames.add(name)
                return null
            }

            // Classes reached through a parent loader, such as framework views, report a different
            // loader and are left to the inflater.
            if (clazz.classLoader != classLoader) {
                failedNames.add(name)
                return null
            }

            // A missing constructor is not added to failedNames, so every inflation of that name
            // repeats the lookup and throws again.
            runCatching<Constructor<*>> {
                clazz.getConstructor(
                    Context::class.java,
                    AttributeSet::class.java
                )
            }.getOrElse { e ->
                throw InflateException("${attrs.positionDescription}: Error inflating mobilesafe class $name", e)
            }.also {
                constructorCache[name] = it
            }

        } ?: run {
            failedNames.add(name)
            return null
        }

        // Errors from the view's own constructor are wrapped with the XML position of the tag.
        return runCatching {
            constructor.newInstance(context, attrs) as View
        }.getOrElse { e ->
            throw InflateException("${attrs.positionDescription}: Error inflating mobilesafe class $name", e)
        }
    }
}
