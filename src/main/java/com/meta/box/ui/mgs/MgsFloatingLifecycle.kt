package com.meta.box.ui.mgs

import android.app.Application
import com.meta.box.ui.floatingball.FloatingBallViewLifecycle

/**
 * The floating ball over a multiplayer game; its interceptor decides what a tap does.
 */
class MgsFloatingLifecycle(application: Application) : FloatingBallViewLifecycle(application, application)
