/*
 * Handles reflective proxy calls named "on" that carry an event type string and an argument array,
 * and forwards them to the lifecycleRegistry shared through VirtualCoreInitializer. The
 * application-create event builds that registry on first use. It must therefore arrive before any
 * activity or intent event, because those throw UninitializedPropertyAccessException while the
 * registry is null. Every call returns null.
 */
package app.virtual.core

import android.app.Activity
import android.app.Application
import android.content.ComponentName
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import com.meta.box.function.virtualcore.lifecycle.VirtualLifecycle
import com.meta.box.function.virtualcore.lifecycle.VirtualLifecycleRegistry
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method

class VirtualLifecycleProxy(private val metaApp: Application) : InvocationHandler{


    override fun invoke(proxy: Any?, invokedMethod: Method, rawArgs: Array<out Any?>?): Any? {
        val method = invokedMethod.name
        val args = rawArgs

        // Any other method name is ignored.
        if (method != "on") return null
        // The payload must be exactly the type name and its argument array; anything else is
        // dropped.
        if (args == null || args.size != 2) return null

        // These casts, and the indexed reads below, throw if the caller sends other types or too
        // few entries.
        val type = args[0] as String
        val arr = args[1] as Array<Any?>

        when (type) {
            "onApplicationCreate" -> {
                val application = arr[0] as Application
                val eventValue = arr[1] as Int
                val applicationEvent = VirtualLifecycle.applicationEventMap.get(eventValue, VirtualLifecycle.ApplicationEvent.ALL)
                // Only the first application-create builds the registry, pairing the hosted
                // application with metaApp; later ones reuse it.
                if (VirtualCoreInitializer.lifecycleRegistry == null) {
                    VirtualCoreInitializer.lifecycleRegistry = VirtualLifecycleRegistry(application, metaApp)

                    // On API 23 and below, metaApp's inflater gets the reflective factory.
                    // setFactory throws IllegalStateException if a factory is already set, and the
                    // null check above keeps this code from setting it twice.
                    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
                        val layoutInflater = LayoutInflater.from(metaApp)
                        layoutInflater.factory = LayoutInflaterFactory()
                    }
                    View(application)
                }
                (VirtualCoreInitializer.lifecycleRegistry
                    ?: throw UninitializedPropertyAccessException("lateinit property lifecycleRegistry has not been initialized"))
                    .dispatchApplicationEvent(application, applicationEvent)
            }
            "onActivity" -> {
                val activity = arr[0] as Activity
                val eventValue = arr[1] as Int
                val activityEvent = VirtualLifecycle.activityEventMap.get(eventValue, VirtualLifecycle.ActivityEvent.ANY)
                (VirtualCoreInitializer.lifecycleRegistry
                    ?: throw UninitializedPropertyAccessException("lateinit property lifecycleRegistry has not been initialized"))
                    .dispatchActivityEvent(activity, activityEvent, null, false)
            }
            "onIntent" -> {
                // Expects three nullable entries: sender name, component and extras bundle.
                val who = arr[0] as String?
                val component = arr[1] as ComponentName?
                val intent = arr[2] as Bundle?
                (VirtualCoreInitializer.lifecycleRegistry
                    ?: throw UninitializedPropertyAccessException("lateinit property lifecycleRegistry has not been initialized"))
                    .dispatchBroadcastIntent(who, component, intent)
            }
            "onActivityBundle" -> {
                val activity = arr[0] as Activity
                val eventValue = arr[1] as Int
                val activityEvent = VirtualLifecycle.activityEventMap.get(eventValue, VirtualLifecycle.ActivityEvent.ANY)
                // Unlike onActivity, this passes the bundle and true as the last argument to
                // dispatchActivityEvent.
                val intent = arr[2] as Bundle?
                (VirtualCoreInitializer.lifecycleRegistry
                    ?: throw UninitializedPropertyAccessException("lateinit property lifecycleRegistry has not been initialized"))
                    .dispatchActivityEvent(activity, activityEvent, intent, true)
            }
            "parseIntent" -> {
                // ignored
            }
        }

        return null
    }
}
