package app.startup.diagnostics

import timber.log.Timber

/** The analytics SDK's log, into the app's log. */
object PandoraLogger : (String) -> Unit {
    override fun invoke(message: String) {
        Timber.tag("Pandora-log").d(message)
    }
}
