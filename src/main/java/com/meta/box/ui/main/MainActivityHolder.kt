package com.meta.box.ui.main

import java.lang.ref.WeakReference

/** The main activity that was created last, for code that runs outside it (crash records). */
object MainActivityHolder {
    @JvmField
    var activityRef: WeakReference<MainActivity>? = null
}
