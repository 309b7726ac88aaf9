package com.meta.box.ui.splash

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import app.interactor.LaunchGameInteractor
import com.meta.box.databinding.ActivityGameSplashBinding
import com.meta.box.ui.base.BaseActivity
import com.meta.box.util.property.LifecycleViewBindingProperty
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject

/**
 * The splash shown before a game when the game splash is on: a short count-down, then the game launches in the
 * virtual space and the splash closes.
 */
class GameSplashActivity : BaseActivity() {
    override val binding: ActivityGameSplashBinding by LifecycleViewBindingProperty {
        ActivityGameSplashBinding.inflate(viewBindingLayoutInflater())
    }
    private val launchGameInteractor: LaunchGameInteractor by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = GameSplashActivityArgs.fromBundle(intent.extras ?: Bundle())
        lifecycleScope.launch {
            for (second in SECONDS downTo 1) {
                binding.tvGameSplashCountdown.text = second.toString()
                delay(1000)
            }
            launchGameInteractor.launchInVirtualCore(args.gamePkgName, args.gameId?.toLongOrNull() ?: 0L, args.resIdBean)
            finish()
        }
    }

    companion object {
        const val SECONDS = 2
    }
}
