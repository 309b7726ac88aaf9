/*
 * Shows a splash ad in flContainer and finishes the activity once the ad closes, is skipped, fails
 * or times out. init runs on create and on every new intent. It logs a create event, makes the
 * status bar transparent and dark, then shows either the relive splash, when the intent asks for
 * it and a config is available, or the regular splash through AdManager. Both ad paths share the
 * adShown and isToMain flags. Their callbacks and a timeout coroutine all lead to gotoMain, which
 * acts only once, may record a splash play, and then finishes.
 */
package com.meta.box.ui.splash

import android.content.Intent
import android.os.Bundle
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import ads.manager.report.SplashWrapperEvents
import ads.manager.AdManager
import ext.AdEventSender
import ads.manager.callback.AdErrorListener as SplashAdCallback
import relive.ad.ReliveAdManager
import app.ad.splash2.SplashAdListener as ReliveSplashAd
import app.account.storage.AppKvStore
import app.util.StatusBarUtil
import com.meta.box.BuildConfig
import com.meta.box.ad.relive.model.ReliveAdConfigInfo
import com.meta.box.databinding.FragmentSplashBinding
import com.meta.box.function.pandora.PandoraToggle
import com.meta.box.ui.base.BaseActivity
import com.meta.box.util.property.LifecycleViewBindingProperty
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import timber.log.Timber

class HotSplashActivity : BaseActivity() {
    /**
     * Set when either ad path reports a show. The timeout coroutine in showSplashAd ends the
     * splash only while this is still false.
     */
    private var adShown = false
    /**
     * Makes gotoMain act only once, even when several callbacks and the timer all fire. onResume
     * also finishes the activity while this is true.
     */
    private var isToMain = false
    private val metaKV: AppKvStore by inject()
    /**
     * Milliseconds passed to AdManager.showSplash, and also the delay of the fallback timer, so
     * both use one value (3000 by default).
     */
    var timeOut = 3000L
    override val binding: FragmentSplashBinding by LifecycleViewBindingProperty {
        FragmentSplashBinding.inflate(viewBindingLayoutInflater())
    }

    private fun gotoMain() {
        if (!isToMain) {
            Timber.d("isToMain: $isToMain")
            isToMain = true
            val splashAdCounter = metaKV.getSplashAdCounter()
            // A play is recorded only when all three hold: the gameSplashAd toggle is on, the
            // counter reports a user play, and it reports no download ad within the day.
            if (PandoraToggle.INSTANCE.gameSplashAd && splashAdCounter.isUserPlayed() && !splashAdCounter.isDownloadAdWithinDay()) {
                metaKV.getSplashAdCounter().recordSplashPlay()
            }
            finish()
        }
    }

    private fun init() {
        AdEventSender.logEvent(SplashWrapperEvents.CREATE, 1201, BuildConfig.APPLICATION_ID, null, "hot", null, null, null, null, 0)
        StatusBarUtil.setTransparentStatusBar(this)
        StatusBarUtil.setDarkStatusBar(this)
        // The relive splash is used only when the intent extra is true and pickAdConfigInfo
        // returns a config. Otherwise, including when the config is null, the regular splash is
        // shown.
        if (intent.getBooleanExtra("isShowReliveSplashAd", false)) {
            val info = ReliveAdManager.pickAdConfigInfo()
            if (info != null) {
                showReliveSplash(info)
                return
            }
        }
        showSplashAd()
    }

    private fun showReliveSplash(info: ReliveAdConfigInfo) {
        // Nothing is shown once isAvailable returns false.
        if (!isAvailable()) {
            return
        }
        val displayMetrics = resources.displayMetrics
        // The fallback status bar height is 24 dp rounded to pixels. For example, density 3.0
        // gives 3.0 * 24 + 0.5 = 72.5, truncated to 72 px. It is used when the system dimension is
        // absent or the lookup throws.
        val defaultHeight = (displayMetrics.density * 24.0f + 0.5f).toInt()
        val statusBarHeight = runCatching {
            val res = resources
            val identifier = res.getIdentifier("status_bar_height", "dimen", "android")
            if (identifier > 0) res.getDimensionPixelSize(identifier) else defaultHeight
        }.getOrDefault(defaultHeight)
        (binding.flContainer.layoutParams as ConstraintLayout.LayoutParams).topMargin = statusBarHeight
        val flContainer = binding.flContainer
        // Error, skip and time-over all end in gotoMain; a click leaves the splash open.
        ReliveAdManager.showSplashAd(this, flContainer, 6, info, object : ReliveSplashAd.SplashAdExtListener {
            override fun onAdShow() {
                adShown = true
            }

            override fun onAdShowError(code: Int, message: String?) {
                gotoMain()
            }

            override fun onAdSkip() {
                gotoMain()
            }

            override fun onAdTimeOver() {
                gotoMain()
            }

            override fun onAdClicked() {}
        })
    }

    private fun showSplashAd() {
        val displayMetrics = resources.displayMetrics
        val defaultHeight = (displayMetrics.density * 24.0f + 0.5f).toInt()
        val statusBarHeight = runCatching {
            val res = resources
            val identifier = res.getIdentifier("status_bar_height", "dimen", "android")
            if (identifier > 0) res.getDimensionPixelSize(identifier) else defaultHeight
        }.getOrDefault(defaultHeight)
        (binding.flContainer.layoutParams as ConstraintLayout.LayoutParams).topMargin = statusBarHeight
        val flContainer = binding.flContainer
        val callback = object : SplashAdCallback {
            override fun onShow() {
                Timber.d("onShow")
                adShown = true
                // Stores the show time and increments the showed-times counter. For example, a
                // stored 2 becomes 3, and a missing counter reads as 0 and becomes 1.
                metaKV.getSplashStore().metaAppMmkv.putLong("key_hot_splash_a_d_last_time_stamp", System.currentTimeMillis())
                val hotSplashAdKv = metaKV.getSplashStore()
                val showedTimes = hotSplashAdKv.metaAppMmkv.getInt("key_hot_splash_a_d_today_showed_times", 0) + 1
                hotSplashAdKv.metaAppMmkv.putInt("key_hot_splash_a_d_today_showed_times", showedTimes)
            }

            override fun onShowClose() {
                gotoMain()
            }

            override fun onShowError(code: Int, message: String?) {
                Timber.d("onShowError $code,$message")
                // On error, the relive splash takes over when shouldIntercept(6) allows it and a
                // config exists; otherwise the activity goes straight to gotoMain.
                if (ReliveAdManager.shouldIntercept(6)) {
                    val info = ReliveAdManager.pickAdConfigInfo()
                    if (info != null) {
                        showReliveSplash(info)
                    } else {
                        gotoMain()
                    }
                } else {
                    gotoMain()
                }
            }

            override fun onShowSkip() {
                gotoMain()
            }

            override fun onShowClick() {}
        }
        AdManager.INSTANCE.showSplash(6, this, flContainer, callback, timeOut)
        // Fall back to main if no ad was shown before the timeout
        lifecycleScope.launch(Dispatchers.Main) {
            // The timer starts right after the request, so an ad that has not reported a show
            // within timeOut ends the splash. An ad already shown keeps the activity open until
            // its own close or skip.
            delay(timeOut)
            if (!adShown) {
                gotoMain()
            }
        }
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        init()
    }

    override fun onDestroy() {
        // Views the ad managers placed in the container are cleared before the activity is
        // destroyed.
        binding.flContainer.removeAllViews()
        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Each new intent reruns init, logging a create event and requesting a splash again.
        init()
    }

    override fun onResume() {
        super.onResume()
        // If gotoMain has already run, resuming only finishes the activity.
        if (isToMain) {
            finish()
        }
    }

    // Back is ignored while the splash is shown
    override fun onBackPressed() {}
}
