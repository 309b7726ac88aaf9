package com.meta.box.ui.mgs

import android.app.Application
import app.interactor.MgsInitLoader
import app.interactor.MgsInteractor
import app.mgs.intercept.MgsLaunchHolder
import com.meta.box.ui.floatingball.FloatingBallViewLifecycle
import com.meta.verse.lib.MetaVerseCore
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import org.koin.core.context.GlobalContext

/**
 * The floating ball over a multiplayer game; its interceptor decides what a tap does.
 */
class MgsFloatingLifecycle(application: Application) : FloatingBallViewLifecycle(application, application) {

    /** The MGS game starts in this process: the game's feature calls and room go to the host's MgsInteractor. */
    override fun onAfterApplicationCreated(application: Application) {
        val mgsInteractor = GlobalContext.get().get<MgsInteractor>()
        mgsInteractor.application = application
        mgsInteractor.listenerHolder = MgsLaunchHolder().also { it.service = mgsInteractor }
        MainScope().launch { MgsInitLoader(mgsInteractor, MetaVerseCore.bridge().currentGamePkg()).load() }
    }
}
