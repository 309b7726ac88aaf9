package com.meta.box.function.virtualcore.lifecycle

import android.app.Activity
import app.analytics2.EventNames
import app.pandora.AnalyticsTracker

/**
 * Reports that a game started: its first activity showed.
 */
class LaunchResultLifeCycle(private val info: Info) : VirtualLifecycle() {
    interface Info {
        fun getPackageName(): String
        fun getAppName(): String
    }

    private var reported = false

    override fun onActivityResumed(activity: Activity) {
        if (reported) return
        reported = true
        AnalyticsTracker.newEvent(EventNames.eventLaunchGameSuccess)
            .putParam("pkgName", info.getPackageName())
            .putParam("appName", info.getAppName())
            .send()
    }
}
