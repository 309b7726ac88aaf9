package com.meta.box.function.virtualcore.lifecycle

import android.app.Activity
import android.app.Application
import app.gametime.TimedSession
import app.realname.dialog.RealNameDialogManager

/**
 * Lets the real-name dialogs show over the game; the game's session is what a dialog ends when it sends the
 * player back to the host.
 */
class RealNameLifecycle(private val application: Application, private val session: TimedSession) : VirtualLifecycle() {
    override fun onAfterApplicationCreated(application: Application) {
        RealNameDialogManager.setApplication(this.application)
        RealNameDialogManager.currentDialog = session
    }

    override fun onActivityResumed(activity: Activity) {
        RealNameDialogManager.onActivityResumed(activity)
    }
}
