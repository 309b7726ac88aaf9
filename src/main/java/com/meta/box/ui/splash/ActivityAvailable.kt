package com.meta.box.ui.splash

import android.app.Activity

/** Whether the activity can still show views: neither finishing nor destroyed. */
fun Activity.isAvailable(): Boolean = !isFinishing && !isDestroyed
