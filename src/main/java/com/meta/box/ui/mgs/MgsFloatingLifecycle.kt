package com.meta.box.ui.mgs

import android.app.Activity
import android.app.Application
import android.view.View
import android.view.WindowManager
import app.evlarex.popup.PageLauncher
import app.interactor.MgsInitLoader
import app.interactor.MgsInteractor
import app.mgs.MgsFloatBall
import app.mgs.intercept.MgsLaunchHolder
import app.mgs.listener.MgsCountListener
import app.mgs.message.MgsMessageView
import com.meta.box.ui.floatingball.FloatingBallViewLifecycle
import com.meta.verse.lib.MetaVerseCore
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import org.koin.core.context.GlobalContext
import xiaofei.library.hermes.eventbus.HermesEventBus

/**
 * The floating ball over a multiplayer game: on the game's activity, the MGS ball (room panel, chat input, unread
 * count) and the room chat beside it; its interceptor decides what quitting the game does. The ball tells where it
 * was dragged and whether the chat is open, and the chat follows; a tap on a chat line opens the room panel.
 */
class MgsFloatingLifecycle(private val application: Application) :
    FloatingBallViewLifecycle(application, application), MgsCountListener {
    private var ball: MgsFloatBall? = null
    private var messageView: MgsMessageView? = null

    /**
     * The MGS game starts in this process: the game's feature calls and room go to the host's MgsInteractor, and the
     * room's chat lines that the host's IM hands across the event bus reach it.
     */
    override fun onAfterApplicationCreated(application: Application) {
        val mgsInteractor = GlobalContext.get().get<MgsInteractor>()
        mgsInteractor.application = application
        mgsInteractor.listenerHolder = MgsLaunchHolder().also { it.service = mgsInteractor }
        HermesEventBus.getDefault().register(mgsInteractor)
        MainScope().launch { MgsInitLoader(mgsInteractor, MetaVerseCore.bridge().currentGamePkg()).load() }
    }

    override fun onActivityResumed(activity: Activity) {
        if (ball?.activity === activity) return
        messageView = MgsMessageView(application, this).also { PageLauncher(activity).show(it, application) }
        ball = MgsFloatBall(application, activity, this, onFloatingBallInterceptor).also { PageLauncher(activity).show(it, application) }
    }

    override fun onActivityPaused(activity: Activity) {
        if (ball?.activity !== activity) return
        ball?.dismissView()
        messageView?.dismissView()
        ball = null
        messageView = null
    }

    override fun onIndexChanged(visibility: Int) {
        messageView?.setViewVisibility(visibility)
    }

    override fun onCountUpdated(total: Int) {
        ball?.showGamePanel()
    }

    override fun onPageChanged(y: Int) {
        val view = ball?.view ?: return
        val params = view.layoutParams as WindowManager.LayoutParams
        params.y = y
        ball?.activity?.windowManager?.updateViewLayout(view, params)
    }

    override fun onStateChanged(isDown: Boolean, isClosed: Boolean, y: Int) {
        messageView?.updatePosition(y, isDown, null)
        if (!isClosed) messageView?.setViewVisibility(View.VISIBLE)
    }
}
