package app.pandora

/**
 * In the other processes: hands the events made before the SDK was set up to the main process.
 */
object PandoraFallbackTask : Runnable {
    override fun run() {
        val factory = RemoteConfig.eventSinkFactory ?: return
        while (true) {
            val event = RemoteConfig.tempEventDataList.poll() ?: return
            factory.createSink(event).send()
        }
    }
}
