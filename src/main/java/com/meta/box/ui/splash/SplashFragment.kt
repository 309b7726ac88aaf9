/*
 * Runs the splash screen and decides how the app reaches the main destination. If the protocol is
 * not agreed, init shows the protocol dialog and then runs a startup coroutine. Otherwise it
 * requests the lock service, checks the config and may show a cold-start splash ad. Whether the ad
 * shows depends on a store flag, a daily counter that resets on a new day, a minimum interval and
 * remote switches, and onShow updates that counter and timestamp. Most exits, whether no ad, an
 * error, a close, a skip, a timeout or an unlock, go through gotoMain, which navigates only once.
 */
package com.meta.box.ui.splash

import android.os.Bundle
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.bumptech.glide.Glide
import com.meta.box.util.extension.gone
import com.meta.box.util.extension.toast
import com.meta.box.util.extension.visible
import com.zalvovan.ant.R
import ads.manager.AdManager
import ads.manager.callback.AdErrorListener
import app.interactor.AccountInteractor
import app.account.storage.AppKvStore
import com.meta.box.databinding.FragmentSplashBinding
import app.ad.init.AdPolicy
import app.analytics2.AnalyticsTracker.TimeStats as AnalyticsTracker
import com.meta.box.function.pandora.PandoraToggle
import app.di.EnvironmentInfo
import com.meta.box.ui.base.BaseFragment
import com.meta.box.ui.main.MainActivity
import app.protocol.ProtocolDialogHelper
import app.util.NetworkMonitor as NetworkUtil
import com.meta.box.util.property.LifecycleViewBindingProperty
import app.pandora.RemoteConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.core.context.GlobalContext
import timber.log.Timber

class SplashFragment() : BaseFragment() {

    private val metaKV: AppKvStore by inject()

    private val accountInteractor: AccountInteractor by inject()

    /**
     * Set in onCreate from the application context, and null if there is no activity. getConfig
     * and setBgByChannel compare it against the listed channel ids.
     */
    var channelId: String? = null

    /**
     * Resolved from the global Koin context when the fragment is constructed, so Koin must already
     * be started by then.
     */
    val commonParamsProvider: EnvironmentInfo = GlobalContext.get().get()

    /**
     * Set in onPause and never cleared. In onResume, together with adShown, it sends the user to
     * main.
     */
    private var isPaused = false

    /**
     * Milliseconds used both as the ad SDK timeout and as the delay of the fallback timer in
     * showSplashAd.
     */
    var timeOut: Long = 3000L

    /**
     * Only onShow sets this, and it stops the fallback timer from navigating.
     */
    private var adShown = false

    /**
     * Lets several ad and lock callbacks call gotoMain while navigation happens only once.
     */
    private var isToMain = false

    override val binding: FragmentSplashBinding by LifecycleViewBindingProperty(
        FragmentSplashBindingInitializer(this)
    )


    override fun getFragmentName(): String
        = "开屏广告"

    override fun loadFirstData() {

    }
    /**
     * 清除开屏广告的展示次数 每天重置
     */
    private fun clearSplashAdShowTimes() {
        // Resets the counter that loadAd reads, which is why loadAd calls this before reading the
        // count.
        val crashStore = metaKV.getCrashStore()
        if (crashStore.isNewDay) {
            (metaKV.getSplashStore()).mmkv.putInt("key_tt_a_d_today_showed_times", 0)
        }
    }

    /**
     * 首次打开 App
     */
    fun firstOpenApp() {

        binding.lockSplash.visible()
        // User and guest emissions each call waitLockConfig, so both may fire and re-request the
        // lock.
        accountInteractor.userInfo.observe(this) {
            waitLockConfig()
        }
        accountInteractor.guestInfo.observe(this) {
            waitLockConfig()
        }
    }

    override fun init() {
        if (PandoraToggle.INSTANCE.hide233) {
            binding.clLayout.setBackgroundResource(R.drawable.splash_bg_custom)
        }
        AnalyticsTracker.lastTime = System.currentTimeMillis()
        initEvent()

        // First run: prefs are initialised, the background is set, and the startup coroutine runs
        // only after the dialog callback, skipping the lock and ad flow below.
        if (ProtocolDialogHelper.INSTANCE.isProtocolNotAgreed()) {

            metaKV.getAppPrefStore().initialize()

            setBgByChannel()

            ProtocolDialogHelper.INSTANCE.showProtocolDialog(
                this
            ) {
                lifecycleScope.launch(Dispatchers.Main) {
                    app.splash.SplashStartupCoroutine(this@SplashFragment).run()
                }
            }
        } else {

            // A status that is not available() is treated the same as no status.
            val lockStatus =
                app.lock.LockManager.getLockService()
                    .getStatus()
                    .takeIf { it.available() }

            // A missing or locked status triggers a lock request with a 15 s timeout. getConfig
            // then runs with the lock service's current type.
            if (lockStatus == null || lockStatus.isLock()) {
                app.lock.LockManager.requestLock(
                    activity, isHot = false, timeOutMs = 15_000
                )
            }

            getConfig(
                app.lock.LockManager.getLockService().getLockInfo().type,
            ) { result ->
                if (result) {
                    loadAd()
                }
            }
        }
    }

    /**
     * 获取远程配置
     */
    private fun getConfig(type: com.meta.box.function.lock.LockType, callback: (Boolean) -> Unit) {
        Timber.d("REMOTE_LOCK  remoteInfo%s  channelId%s", type, channelId)
        // Returning false here means neither loadAd nor lockToMain runs.
        if (!isBindingAvailable()) {
            callback(false)
            return
        }
        // The net error view stops the flow only for an ERROR type combined with one of these
        // channel ids. Other channels with ERROR still pass, and the retry click in initEvent
        // calls waitLockConfig.
        if (type == com.meta.box.function.lock.LockType.ERROR) {
            when (channelId) {
                "baiduly", "yybly", "wdjly" -> {
                    binding.lv.visible()
                    binding.lv.showNetError()
                    callback.invoke(false)
                    return
                }
            }
        }
        binding.lv.gone()
        callback.invoke(true)
    }

    //解锁
    fun lockToMain() {
        // A failure to reach the view is caught here so that navigation below still runs.
        runCatching {
            binding.lockSplash.gone()
        }
        lifecycleScope.launch(Dispatchers.Main) {
            gotoMain()
            // The pending intent is consumed 50 ms after navigation, and only if the host activity
            // is a MainActivity.
            delay(50L)
            (activity as? MainActivity)?.consumePendingIntentBeforeNotAgreeProtocolOrSplash()
        }
    }

    /**
     * 加载开屏广告
     */
    private fun loadAd() {
        clearSplashAdShowTimes()
        // When shouldShowSplash() is true, the "key_splash_times" flag is cleared and no ad is
        // shown. The inner check calls the same method again.
        val isNeedVip = metaKV.getSplashStore().shouldShowSplash()
        if (isNeedVip) {
            (metaKV.getSplashStore()).apply {
                if (shouldShowSplash()) {
                    metaAppMmkv.putBoolean("key_splash_times", false)
                }
            }
            // 不展示广告
            gotoMain()
            return
        }
        // The store switch vetoes the ad first. After that, the interval and the daily count must
        // both pass.
        val isShowOpenScreenAd = if (AdPolicy.getSettings().getSplashStore().shouldShowSplash()) {
            Timber.d("Cold 开屏开关 关闭")
            false
        } else {
            val lastTime =
                AdPolicy.getSettings().getSplashStore().mmkv.getLong("key_tt_a_d_last_time_stamp", 0)
            val timesCount = AdPolicy.getSettings().getSplashStore().mmkv.getInt("key_tt_a_d_today_showed_times", 0)
            // With the defaults 10 and 5, the interval is 10*60*1000 = 600000 ms. A last ad 300000
            // ms ago fails. One 660000 ms ago with timesCount 4 passes, but timesCount 5 fails. A
            // missing timestamp reads as 0, so the interval check passes.
            if (System.currentTimeMillis() - lastTime > RemoteConfig.get(
                    "control_toutiao_splash_ad_interval",
                    10
                ) * 60 * 1000 && timesCount < RemoteConfig.get(
                    "control_toutiao_splash_ad_times",
                    5
                )
            ) {
                Timber.d("Cold 开屏可以播放")
                // Even when the frequency limits allow it, the ad needs the remote switch on and
                // the lock not held.
                RemoteConfig.get("control_toutiao_splash_ad", false) && !app.lock.LockManager.isLocked()
            } else {
                Timber.d("Cold 开屏频次限制 时间间隔 ${(System.currentTimeMillis() - lastTime)}")
                Timber.d("Cold 开屏频次限制 次数限制 $timesCount")
                false
            }
        }
        if (isShowOpenScreenAd) {
            showSplashAd()
        } else {
            gotoMain()
        }
    }

    private fun showSplashAd() {
        val timeStamp = System.currentTimeMillis()
        Timber.d("showSplashAd")
        val activity = requireActivity()
        val density = activity.resources.displayMetrics.density
        // Fallback height of 24dp in pixels. For example, density 3.0 gives 24*3+0.5 = 72.5, which
        // truncates to 72.
        val dpSize = (24f * density + 0.5f).toInt()
        val statusBar = runCatching {
            val resources = activity.resources
            // A missing resource id (0) or any thrown exception falls back to dpSize.
            val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
            if (resourceId > 0) resources.getDimensionPixelSize(resourceId) else dpSize
        }.getOrNull()
        val top = (statusBar ?: dpSize)
        val params = binding.flContainer.layoutParams as ConstraintLayout.LayoutParams
        // Moves the ad container below the status bar.
        params.topMargin = top
        AdManager.INSTANCE.showSplash(
            5,
            activity,
            binding.flContainer,
            object : AdErrorListener {

                override fun onShow() {
                    val msg = "onShow ${(System.currentTimeMillis() - timeStamp)}ms"
                    Timber.d(msg)
                    // Marks the ad as shown, which stops the fallback timer and lets onResume
                    // navigate after a pause.
                    adShown = true
                    metaKV.getSplashStore().apply {
                        mmkv.putLong(
                            "key_tt_a_d_last_time_stamp",
                            System.currentTimeMillis()
                        )
                        // This count, together with the timestamp above, feeds the frequency
                        // limits in loadAd on later launches.
                        mmkv.putInt(
                            "key_tt_a_d_today_showed_times",
                            mmkv.getInt("key_tt_a_d_today_showed_times", 0) + 1
                        )
                    }
                }

                override fun onShowError(code: Int, message: String) {
                    val msg = "onShowError $code,$message"
                    Timber.d(msg)
                    // Error, close and skip all go through gotoMain, so whichever fires second
                    // does nothing.
                    gotoMain()
                }

                override fun onShowClick() {
                    Timber.d("onShowClick")
                }

                override fun onShowClose() {
                    Timber.d("onShowClose")
                    gotoMain()
                }

                override fun onShowSkip() {
                    Timber.d("onShowSkip")
                    gotoMain()
                }

            },
            timeOut
        )
        // 超时仍未展示广告则进入主页
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            // Runs on the view lifecycle scope, so it is cancelled if the view is destroyed before
            // timeOut elapses.
            delay(timeOut)
            // Once the ad has shown, this timer does nothing. Navigation then waits for close,
            // skip or onResume.
            if (!adShown) {
                val message = "splash showTimeout ${System.currentTimeMillis() - timeStamp} ms"
                Timber.d(message)
                gotoMain()
            }
        }
    }

    /**
     * 点击
     */
    private fun initEvent() {
        binding.lv.setNetErrorClickRetry {
            // Without a network only a toast is shown. With one, the retry goes back through
            // waitLockConfig.
            if (!NetworkUtil.isNetworkAvailable()) {
                toast(R.string.net_unavailable)
            } else {
                waitLockConfig()
            }
        }
    }

    /**
     * 等待配置
     */
    private fun waitLockConfig() {
        Timber.d("REMOTE_LOCK  waitLockConfig")
        // Replaces any earlier callback. A passing config check leads to lockToMain, and
        // onDestroyView clears the callback.
        app.lock.LockManager.lockCallback = { _, type ->
            getConfig(
                type
            ) { result ->
                if (result) {
                    lockToMain()
                }
            }
        }
        // Uses a 3 s timeout, shorter than the 15 s request in init.
        app.lock.LockManager.requestLock(
            activity, isHot = false, timeOutMs = 3_000
        )
    }

    private fun navToMain() {
        // Records the start time only if none has been set yet.
        if (AnalyticsTracker.startTime <= 0L) {
            AnalyticsTracker.startTime = System.currentTimeMillis()
        }
        // With no view lifecycle this does nothing. gotoMain still sets isToMain, so later
        // gotoMain calls will not try again.
        if (viewLifecycleOwnerLiveData.value != null) {
            val navEntry = runCatching {
                // getBackStackEntry throws when main is absent, and that becomes null here. If
                // main is present, the stack is popped back to it and main is kept. If not, the
                // fragment navigates to main.
                findNavController().getBackStackEntry(R.id.main)
            }.getOrNull()
            if (navEntry == null) {
                findNavController().navigate(R.id.main)
            } else {
                findNavController().popBackStack(R.id.main, false)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        Timber.d("onResume $isPaused")

        // Runs only once per process while isFirstLaunch is false.
        if (!AnalyticsTracker.isFirstLaunch){
            // 初始化一次就可以了
            AnalyticsTracker.lastTime = System.currentTimeMillis()
            AnalyticsTracker.isFirstLaunch = true
        }

        if (isPaused && adShown) {
            Timber.d("onResume navToMain")
            // Calls navToMain directly, which bypasses the isToMain guard in gotoMain.
            navToMain()
        }
    }

    override fun onPause() {
        super.onPause()
        Timber.d("onPause")
        isPaused = true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        channelId = activity?.applicationContext?.let {
            app.util.ChannelInfoHelper.getChannel(it)
        }
    }

    private fun setBgByChannel() {
        // The background is hidden when hide233 is on or for the listed channels. Otherwise a
        // remote image is loaded into it.
        if (PandoraToggle.INSTANCE.hide233) {
            binding.ivBg.gone()
            return
        }

        when (channelId) {
            "baiduly", "wdjly", "yybly" -> {
                binding.ivBg.gone()
                return
            }
        }

        // The load is tied to this fragment's lifecycle.
        Glide.with(this)
            .load("https://cdn.images.example/1642495436714_669.png")
            .into(binding.ivBg)
        binding.ivBg.visible()
    }

    override fun onDestroyView() {
        // Cleared before the view goes away, so a later lock result does not reach a fragment
        // without a view.
        app.lock.LockManager.lockCallback = null
        super.onDestroyView()
    }

    /**
     * 已启动到主页去
     */
    private fun gotoMain() {
        // The flag is set after navToMain even if navigation did nothing.
        if (!isToMain) {
            Timber.d("isToMain: $isToMain")
            navToMain()
            isToMain = true
        }
    }

}
