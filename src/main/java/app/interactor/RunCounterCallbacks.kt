package app.interactor

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * Keeps RunCounter.counter at the number of started activities, so a value above zero means the
 * app is in the foreground.
 */
class RunCounterCallbacks : Application.ActivityLifecycleCallbacks {
    override fun onActivityStarted(activity: Activity) {
        RunCounter.counter.incrementAndGet()
    }

    override fun onActivityStopped(activity: Activity) {
        RunCounter.counter.decrementAndGet()
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}
}
