package com.meta.box.ui.floatingball

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.ImageView
import app.cache.getMetaAppByPackage
import app.floatingball.FloatingBallActions
import app.floatingball.FloatingWindowBuilder
import com.meta.box.R
import com.meta.box.data.local.AppDatabase
import com.meta.box.function.virtualcore.lifecycle.VirtualLifecycle
import com.meta.box.ui.gameassistant.GameAssistantActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.context.GlobalContext
import timber.log.Timber

/**
 * The floating ball over a game's activities: a tap runs the interceptor's action when there is one that is on,
 * and otherwise opens the game assistant of the host for the game (its package and id).
 */
open class FloatingBallViewLifecycle(private val application: Application, private val metaApp: Application) :
    VirtualLifecycle() {
    var onFloatingBallInterceptor: FloatingBallActions? = null
    private val balls = mutableMapOf<Activity, View>()

    protected open fun createBall(context: Context): View = ImageView(context).apply {
        setImageResource(R.drawable.icon_floating_ball_games)
        contentDescription = context.getString(R.string.floating_ball)
    }

    open fun onBallClick(activity: Activity) {
        val interceptor = onFloatingBallInterceptor
        if (interceptor != null && interceptor.isEnabled) {
            interceptor.attach(activity)
            return
        }
        val packageName = activity.packageName
        GlobalScope.launch(Dispatchers.Main) {
            // the game's id, as the host recorded the game it installed in the engine
            val gameId = withContext(Dispatchers.IO) {
                GlobalContext.get().get<AppDatabase>().metaAppDao().getMetaAppByPackage(packageName)?.id
            } ?: 0L
            val intent = Intent(metaApp, GameAssistantActivity::class.java)
                .putExtra(GameAssistantActivity.KEY_GAME_PACKAGE, packageName)
                .putExtra(GameAssistantActivity.KEY_GAME_ID, gameId)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            metaApp.startActivity(intent)
        }
    }

    override fun onActivityResumed(activity: Activity) {
        if (balls.containsKey(activity)) return
        val builder = object : FloatingWindowBuilder() {
            override fun createView(i: Int): View = createBall(activity).also { ball ->
                ball.setOnClickListener { onBallClick(activity) }
            }

            override fun getItemCount(): Int = 1
        }
        runCatching {
            val ball = builder.createView(0)
            activity.windowManager.addView(ball, builder.createLayoutParams(0, activity))
            balls[activity] = ball
        }.onFailure { Timber.w(it, "floating ball not shown") }
    }

    override fun onActivityPaused(activity: Activity) {
        val ball = balls.remove(activity) ?: return
        runCatching { activity.windowManager.removeViewImmediate(ball) }
    }
}
