package com.meta.box.ui.splash

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import ads.manager.AdManager
import ads.manager.callback.AdErrorListener
import app.account.storage.AppKvStore
import app.interactor.LaunchGameInteractor
import com.meta.box.databinding.ActivityGameSplashBinding
import com.meta.box.ui.base.BaseActivity
import com.meta.box.util.property.LifecycleViewBindingProperty
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject

/**
 * The splash shown before a game when the game splash is on: the splash ad of the app's ad manager over the page, its
 * play recorded in the game splash counter; once it closes (or fails, is skipped, or none comes in time) the game
 * launches in the virtual space and the splash closes.
 */
class GameSplashActivity : BaseActivity() {
    override val binding: ActivityGameSplashBinding by LifecycleViewBindingProperty {
        ActivityGameSplashBinding.inflate(viewBindingLayoutInflater())
    }
    private val launchGameInteractor: LaunchGameInteractor by inject()
    private val metaKV: AppKvStore by inject()
    private var adShown = false
    private var toGame = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = GameSplashActivityArgs.fromBundle(intent.extras ?: Bundle())
        AdManager.INSTANCE.showSplash(POS, this, binding.flGameSplashAd, object : AdErrorListener {
            override fun onShow() {
                adShown = true
                metaKV.getSplashAdCounter().recordSplashPlay()
            }

            override fun onShowError(errorCode: Int, message: String?) = gotoGame(args)
            override fun onShowClick() {}
            override fun onShowClose() = gotoGame(args)
            override fun onShowSkip() = gotoGame(args)
        }, TIME_OUT)
        lifecycleScope.launch {
            delay(TIME_OUT)
            if (!adShown) gotoGame(args)
        }
    }

    /** Close, skip, error and the time-out can all come; only the first launches the game. */
    private fun gotoGame(args: GameSplashActivityArgs) {
        if (toGame) return
        toGame = true
        launchGameInteractor.launchInVirtualCore(args.gamePkgName, args.gameId?.toLongOrNull() ?: 0L, args.resIdBean)
        finish()
    }

    companion object {
        /** The warm splash position, whose plays the game splash counter also counts (HotSplashActivity). */
        const val POS = 6
        const val TIME_OUT = 3000L
    }
}
