package app.pandora

/** Reloads the A/B values when a sync brought changed ones. */
class RemoteConfigCallback : RemoteConfig.ResultListener {
    override fun onResult(success: Boolean) {
        if (success) {
            RemoteConfig.abTestManager?.loadAbConfig()
        }
    }
}
