package com.meta.box.function.virtualcore.lifecycle

import android.app.Activity
import android.app.Application
import android.util.SparseArray

/**
 * Hooks into a game that runs in the engine: its application's creation and its activities' lifecycle, as the
 * engine reports them.
 */
abstract class VirtualLifecycle {
    enum class ApplicationEvent { BEFORE_CREATE, AFTER_CREATE, ALL }

    enum class ActivityEvent { CREATED, STARTED, RESUMED, PAUSED, STOPPED, DESTROYED, ANY }

    open fun onBeforeApplicationCreated(application: Application) {}
    open fun onAfterApplicationCreated(application: Application) {}
    open fun onActivityCreated(activity: Activity) {}
    open fun onActivityStarted(activity: Activity) {}
    open fun onActivityResumed(activity: Activity) {}
    open fun onActivityPaused(activity: Activity) {}
    open fun onActivityStopped(activity: Activity) {}
    open fun onActivityDestroyed(activity: Activity) {}

    companion object {
        /** The engine's event codes. */
        @JvmField
        val applicationEventMap = SparseArray<ApplicationEvent>().apply {
            put(0, ApplicationEvent.BEFORE_CREATE)
            put(1, ApplicationEvent.AFTER_CREATE)
        }

        @JvmField
        val activityEventMap = SparseArray<ActivityEvent>().apply {
            ActivityEvent.values().forEachIndexed { index, event -> if (event != ActivityEvent.ANY) put(index, event) }
        }
    }
}
