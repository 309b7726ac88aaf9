package app.startup.diagnostics

/** Closing the event preview turns it off for the next starts too. */
object EventPreviewDismissHandler : () -> Unit {
    override fun invoke() {
        DiagnosticsConfig.boolStoreLazy.value.putBoolean("key_open_shoe_event_toggle", false)
    }
}
