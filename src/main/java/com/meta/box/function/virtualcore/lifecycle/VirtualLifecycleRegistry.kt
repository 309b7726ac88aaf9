package com.meta.box.function.virtualcore.lifecycle

import android.app.Activity
import android.app.Application
import android.content.ComponentName
import android.os.Bundle
import com.meta.box.function.pandora.PandoraToggle
import com.meta.box.ui.floatingball.FloatingBallViewLifecycle
import com.meta.box.ui.floatingball.RecommendFloatingBallViewLifecycle
import timber.log.Timber

/**
 * The hooks of the games that the engine runs in this process (game time, crash records and the floating ball),
 * and the events handed to them.
 */
class VirtualLifecycleRegistry(private val application: Application, private val metaApp: Application) {
    val lifecycles: List<VirtualLifecycle> = listOf(
        GameTimeLifecycle(metaApp),
        GameCrashGameLifeCycle(metaApp),
        if (PandoraToggle.INSTANCE.isRecommendFloatingBallStyle) RecommendFloatingBallViewLifecycle(application, metaApp)
        else FloatingBallViewLifecycle(application, metaApp),
    )

    fun dispatchApplicationEvent(app: Application, event: VirtualLifecycle.ApplicationEvent) {
        lifecycles.forEach {
            if (event != VirtualLifecycle.ApplicationEvent.AFTER_CREATE) it.onBeforeApplicationCreated(app)
            if (event != VirtualLifecycle.ApplicationEvent.BEFORE_CREATE) it.onAfterApplicationCreated(app)
        }
    }

    fun dispatchActivityEvent(activity: Activity, event: VirtualLifecycle.ActivityEvent, state: Bundle?, withState: Boolean) {
        lifecycles.forEach {
            when (event) {
                VirtualLifecycle.ActivityEvent.CREATED -> it.onActivityCreated(activity)
                VirtualLifecycle.ActivityEvent.STARTED -> it.onActivityStarted(activity)
                VirtualLifecycle.ActivityEvent.RESUMED -> it.onActivityResumed(activity)
                VirtualLifecycle.ActivityEvent.PAUSED -> it.onActivityPaused(activity)
                VirtualLifecycle.ActivityEvent.STOPPED -> it.onActivityStopped(activity)
                VirtualLifecycle.ActivityEvent.DESTROYED -> it.onActivityDestroyed(activity)
                VirtualLifecycle.ActivityEvent.ANY -> Unit
            }
        }
    }

    fun dispatchBroadcastIntent(who: String?, component: ComponentName?, extras: Bundle?) {
        Timber.d("virtual broadcast from %s to %s", who, component)
    }
}
