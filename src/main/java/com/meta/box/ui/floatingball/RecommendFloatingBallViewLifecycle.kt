package com.meta.box.ui.floatingball

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.res.Configuration
import android.view.LayoutInflater
import android.view.View
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import app.analytics2.EventNames
import app.floatingball.FloatingBallListObserver
import app.floatingball.FloatingBallRefreshObserver
import app.navigation.GameDetailNavigator2
import app.pandora.AnalyticsTracker
import com.meta.box.R
import com.meta.box.data.model.MyPlayedGame
import com.meta.box.data.model.game.GameInfo
import com.meta.box.databinding.ViewRecommendFloatingBallBinding
import com.meta.box.function.analytics.resid.ResIdBean
import org.koin.core.context.GlobalContext

/**
 * The floating ball that opens a panel over the game: the games the player played and games related to the one
 * played (in landscape, side by side); a game opens its detail in the host.
 */
class RecommendFloatingBallViewLifecycle(private val application: Application, private val metaApp: Application) :
    FloatingBallViewLifecycle(application, metaApp) {
    val viewModel: FloatingBallViewModel by lazy { GlobalContext.get().get() }
    lateinit var virtualApp: Application
    lateinit var floatingBallBinding: ViewRecommendFloatingBallBinding
    var isLandscape = false
    val portraitRelatedAdapter = FloatingBallGameAdapter<GameInfo>({ it.displayName }, { it.iconUrl })
    val landscapeRelatedAdapter = FloatingBallGameAdapter<GameInfo>({ it.displayName }, { it.iconUrl })
    val portraitPlayedAdapter = FloatingBallGameAdapter<MyPlayedGame>({ it.name }, { it.iconUrl })
    val landscapePlayedAdapter = FloatingBallGameAdapter<MyPlayedGame>({ it.name }, { it.iconUrl })
    private val listObserver = FloatingBallListObserver(this)
    private val refreshObserver = FloatingBallRefreshObserver(this)

    override fun onAfterApplicationCreated(application: Application) {
        virtualApp = application
        viewModel.playedGamesLiveData.observeForever(listObserver)
        viewModel.refreshLiveData.observeForever(refreshObserver)
    }

    override fun createBall(context: Context): View {
        isLandscape = context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
        floatingBallBinding = ViewRecommendFloatingBallBinding.inflate(LayoutInflater.from(context))
        val related = if (isLandscape) landscapeRelatedAdapter else portraitRelatedAdapter
        val played = if (isLandscape) landscapePlayedAdapter else portraitPlayedAdapter
        floatingBallBinding.rvFloatingBallRelated.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        floatingBallBinding.rvFloatingBallRelated.adapter = related
        floatingBallBinding.rvFloatingBallPlayed.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        floatingBallBinding.rvFloatingBallPlayed.adapter = played
        related.setOnItemClickListener { _, _, position -> openDetail(context, related.getItem(position)) }
        played.setOnItemClickListener { _, _, position ->
            val game = played.getItem(position)
            openDetail(context, GameInfo(game.gameId, game.packageName, game.cdnUrl, game.iconUrl, game.name, null))
        }
        return floatingBallBinding.root
    }

    override fun onBallClick(activity: Activity) {
        val motion = floatingBallBinding.motionLayout
        if (motion.currentState == R.id.floating_ball_end) {
            motion.transitionToStart()
            floatingBallBinding.llFloatingBallPanel.isVisible = false
        } else {
            motion.transitionToEnd()
            floatingBallBinding.llFloatingBallPanel.isVisible = true
            viewModel.loadPlayedGames()
            viewModel.refreshLiveData.value = ArrayList()
        }
    }

    fun trackRelatedItemShow() {
        AnalyticsTracker.newEvent(EventNames.itemShow)
            .putParam("packageName", virtualApp.packageName)
            .putParam("count", (if (isLandscape) landscapeRelatedAdapter else portraitRelatedAdapter).data.size)
            .send()
    }

    private fun openDetail(context: Context, game: GameInfo) {
        GameDetailNavigator2.INSTANCE.openGameDetail(metaApp, game.id, game.packageName.orEmpty(), game.displayName,
            game.iconUrl, game.displayName, ResIdBean().apply { source = SOURCE_FLOATING_BALL }, 0L,
            virtualApp.packageName, "", false)
    }

    companion object {
        const val SOURCE_FLOATING_BALL = 5601
    }
}
