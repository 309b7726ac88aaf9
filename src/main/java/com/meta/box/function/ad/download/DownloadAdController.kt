/*
 * Shows an ad overlay while a game downloads, mirrors that download's progress on a circular
 * progress bar, and starts the game once the download has finished. All setup happens during
 * construction: if the account allows it, the init block logs a trigger event and sets the SDK
 * uid. When the download-ad gate is also open, it registers this object for lifecycle and download
 * events, inflates the view and requests a video ad. Download callbacks update the bound view, and
 * onSucceed sets the flag that startLaunchGame requires. The reward listener stores the ad start
 * time so that later events can report how long the ad was visible. destroy clears the flag,
 * unregisters the listener and drops the binding.
 */
package com.meta.box.function.ad.download

import android.animation.Keyframe
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.app.Activity
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.zalvovan.ant.R
import com.meta.android.jerry.JerryApi
import com.meta.android.jerry.protocol.LoadConfig
import com.meta.android.jerry.protocol.base.MetaApp
import com.meta.box.BuildConfig
import com.meta.box.ad.entrance.activity.BrandVideoActivity
import com.meta.box.data.model.game.MetaAppInfoEntity
import com.meta.box.databinding.ViewDownloadAdBinding
import com.meta.box.function.analytics.resid.ResIdBean
import com.meta.box.ui.view.CircleProgressBar
import java.io.File
import java.lang.ref.WeakReference
import java.util.Calendar
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.core.context.GlobalContext
import timber.log.Timber
import app.lib.ui.view.ext.singleClick
import app.main.analytics.Analytics
import app.main.core.ad.AdManager
import ads.manager.VideoPreloadRef
import ads.manager.callback.AdRewardListener
import app.main.core.ad.control.adfree.AdFreeInteractor
import app.ad.adfree.AdFreeObserver
import app.ad.control.AdBroadcaster
import ads.manager.listener.VideoAdLoader
import relive.ad.ReliveAdManager
import app.main.core.data.interactor.DownloadInteractor
import app.interactor.LaunchGameInteractor
import app.account.storage.AppKvStore
import app.main.core.function.analytics.EventTrack
import app.ad.init.AdSdkInitializer
import app.main.core.function.sdk.AdSdkManager
import app.main.core.util.AccountInteractor
import app.util.TimeUtils

/**
 * activityWeakRef may be null or already cleared; then no view is inflated, no ad is requested and
 * startLaunchGame returns without launching. resIdBean is only passed through to the launch call.
 */
class DownloadAdController(
    private val activityWeakRef: WeakReference<AppCompatActivity>?,
    private val lifecycleOwner: LifecycleOwner,
    internal val metaAppInfo: MetaAppInfoEntity,
    private val resIdBean: ResIdBean = ResIdBean()
) : LifecycleObserver, DownloadInteractor.DownloadListener {

    /**
     * Resolved from Koin on first use, which is the init block when the ad gate is open, or else
     * destroy.
     */
    private val downloadInteractor: DownloadInteractor by lazy {
        GlobalContext.get().get<DownloadInteractor>()
    }

    /**
     * Resolved eagerly, because property initializers run in declaration order before the init
     * block below reads this field through initSkipView.
     */
    private val adFreeInteractor: AdFreeInteractor = GlobalContext.get().get()
    private val metaKV: AppKvStore by lazy { GlobalContext.get().get<AppKvStore>() }

    /**
     * Stays null until initView runs and becomes null again in destroy; every view update uses
     * safe calls, so callbacks made while it is null change nothing.
     */
    private var adInflateView: ViewDownloadAdBinding? = null

    /**
     * Stays 0 until onShow, so a click before the ad shows reports qp_ad_show_time as the full
     * epoch time in milliseconds rather than an elapsed time.
     */
    private var adShowTime: Long = 0 // 广告开始展示的时间点

    /**
     * Set while a launch is in flight, so repeated clicks or a click right after onSucceed cannot
     * start a second launch.
     */
    internal var launchingGame = false
    /**
     * Set only by onSucceed and cleared by destroy; startLaunchGame refuses to run while it is
     * false.
     */
    private var downloadSuccess = false
    private val launchGameInteractor: LaunchGameInteractor by lazy {
        GlobalContext.get().get<LaunchGameInteractor>()
    }

    /**
     * Matches on package name alone, so download events for any other package are ignored.
     */
    private fun isCurrentGame(entity: MetaAppInfoEntity): Boolean {
        return entity.packageName == metaAppInfo.packageName
    }

    override fun onFailed(infoEntity: MetaAppInfoEntity, bytes: Long, code: Int) {
        if (isCurrentGame(infoEntity)) {
            adInflateView?.cpbLoadGameLoading?.setStatus(CircleProgressBar.Status.Error)
        }
    }

    override fun onIntercept(infoEntity: MetaAppInfoEntity, code: Int) {
        if (isCurrentGame(infoEntity)) {
            adInflateView?.cpbLoadGameLoading?.setStatus(CircleProgressBar.Status.Pause)
        }
    }

    override fun onProgress(infoEntity: MetaAppInfoEntity, progress: Float, code: Int) {
        if (isCurrentGame(infoEntity)) {
            adInflateView?.cpbLoadGameLoading?.setStatus(CircleProgressBar.Status.Loading)
            // progress is a fraction, and toInt truncates: 0.376 becomes 37.6, which is shown as
            // 37.
            adInflateView?.cpbLoadGameLoading?.progress = (progress * 100).toInt()
        }
    }

    override fun onSucceed(infoEntity: MetaAppInfoEntity, apkFile: File, code: Int) {
        if (isCurrentGame(infoEntity)) {
            downloadSuccess = true
            adInflateView?.cpbLoadGameLoading?.setStatus(CircleProgressBar.Status.Finish)
            adInflateView?.cpbLoadGameLoading?.progress = 100
            adInflateView?.tvLoadGameLoading?.setText(R.string.game_download_finish)
            // Replaces the click handler set in initView, so clicks after completion go straight
            // to startLaunchGame without sending the click-download-view event.
            adInflateView?.root?.singleClick {
                startLaunchGame()
            }
            // Scales the card between 0.9 and 1.1 and swings it by ±10 degrees over 3 s to draw
            // attention to the finished download.
            startShakeByPropertyAnim(adInflateView?.root, 0.9f, 1.1f, 10f, 3000L)
            // Launches at once; a later click relaunches only after the earlier attempt has reset
            // launchingGame.
            startLaunchGame()
        }
    }

    init {
        // When this check fails, the controller does nothing at all: no observer, no view, and no
        // counter updates.
        if (AccountInteractor.canPlayDownloadAd()) {
            // 加载广告
            Analytics.instance.event(EventTrack.eventDownloadAdTrigger).send()

            // A null uuid becomes an empty string, so setUid always receives a non-null value.
            val uuid = AdSdkManager.get().deviceInfo.uuid ?: ""
            Timber.d("uuid: ($uuid)")

            MetaApp.setUid(uuid)

            if (AdSdkInitializer.shouldShowDownloadAd()) {
                Timber.d("canPlayDownloadAd")

                // 注册生命周期观察者
                lifecycleOwner.lifecycle.addObserver(this)

                // If the activity is already gone, the observer stays registered, but no view, ad
                // or download listener is set up.
                val activity = activityWeakRef?.get()
                if (activity != null) {
                    initView(activity)
                    initSkipView()
                    // initView runs before the listener is added, so the binding already exists
                    // when download callbacks begin updating it.
                    downloadInteractor.addDownloadListener(this)
                    playAd(activity)
                }
            } else {
                Timber.d("canPlayDownloadAd false")
            }
            // These counters grow whenever the account check passes, even if the ad gate is
            // closed. onShow resets last_count to 0, so three triggers without a shown ad leave it
            // at 3, while total_count keeps growing.
            val splashStore = metaKV.splashStore
            splashStore.mmkv.putInt(
                "key_download_ad_total_count",
                splashStore.mmkv.getInt("key_download_ad_total_count", 0) + 1
            )
            splashStore.mmkv.putInt(
                "key_download_ad_last_count",
                splashStore.mmkv.getInt("key_download_ad_last_count", 0) + 1
            )
        }
    }

    /**
     * An AdFreeObserver is built only when the ad-free feature is enabled and a weak reference was
     * supplied; "1" and false are passed as given.
     */
    private fun initSkipView() {
        if (adFreeInteractor.isAdFreeEnabled()) {
            if (activityWeakRef != null) {
                AdFreeObserver(
                    activityWeakRef,
                    metaAppInfo.packageName,
                    false,
                    "1",
                    adFreeInteractor.getAdFreeConfig()
                )
            }
        }
    }

    private fun initView(activity: Activity) {
        val binding =
            ViewDownloadAdBinding.inflate(activity.layoutInflater).also { adInflateView = it }
        // 游戏名称和icon
        binding.tvLoadGameName.setText(metaAppInfo.appName)
        // The corner radius converts 16 dp to pixels, with +0.5 rounding to the nearest pixel: at
        // density 3.0, 16 × 3 + 0.5 = 48.5, which truncates to 48 px.
        val density = activity.applicationContext.resources.displayMetrics.density
        Glide.with(binding.root).load(metaAppInfo.iconUrl)
            .placeholder(R.drawable.placeholder_corner_16)
            .error(R.drawable.placeholder_corner_16)
            .transform(
                RoundedCorners(
                    (density * 16f + 0.5f).toInt()
                )
            )
            .into(binding.mivLoadGameLogo)
        binding.cpbLoadGameLoading.status = CircleProgressBar.Status.Loading
        // Each tap is logged with the elapsed ad time, but the launch call returns early unless
        // the download has already succeeded.
        binding.root.singleClick {
            val params = hashMapOf<String, Any>().apply {
                put("least_time", AdSdkInitializer.leastTime())
                put("qp_ad_show_time", System.currentTimeMillis() - adShowTime)
            }
            Analytics.instance.event(EventTrack.eventDownloadAdClickDownloadView).apply {
                params(params)
            }.send()
            startLaunchGame()
        }
    }

    private fun playAd(activity: Activity) {
        // 记录当日播放
        metaKV.splashAdCounter.mmkv.putLong("game_download_ad_day", TimeUtils.currentDay())
        Analytics.instance.event(EventTrack.eventDownloadAdLoad).send()
        AdSdkManager.refreshBrandVideoToggle()

        // This is the host app's own application id, not the downloading game's package.
        val gamePkg = BuildConfig.APPLICATION_ID
        class AdRewardListenerImpl : AdRewardListener {
            /**
             * Picks one of three outcomes. A brand video plays when the ad-free interactor asks
             * for one. Otherwise a relive ad at position 2 is shown when it is allowed for this
             * package and a config exists. In every other case a show error is broadcast and a
             * play-failed event is sent.
             */
            override fun onShowMessage(adSource: String) {
                if (adFreeInteractor.shouldShowBrandVideo()) {
                    Timber.d(" onBrandVideoShow:$adSource, pos: 2, 触发品牌视频")
                    BrandVideoActivity.start(activity, metaAppInfo.packageName)
                } else {
                    val canShowRelive = ReliveAdManager.canShow(2) &&
                            !ReliveAdManager.isExcluded(metaAppInfo.packageName)
                    if (canShowRelive) {
                        val info = ReliveAdManager.getReliveAdConfig()
                        if (info != null) {
                            ReliveAdManager
                                .showReliveAd(
                                    activity,
                                    metaAppInfo.packageName,
                                    "gameKey",
                                    2,
                                    info
                                )
                        } else {
                            AdBroadcaster.notifyShowError(metaAppInfo.packageName)
                            Analytics.instance.event(EventTrack.eventDownloadAdPlayFailed).send()
                            Timber.d("onShowError $adSource")
                        }
                    } else {
                        AdBroadcaster.notifyShowError(metaAppInfo.packageName)

                        Analytics.instance.event(EventTrack.eventDownloadAdPlayFailed).send()
                        Timber.d("onShowError $adSource")
                    }
                }

            }

            override fun onShow(adSource: MutableMap<String, String>) {
                Timber.d("onShow")
                // Later reward, click, close and skip events measure their qp_ad_show_time from
                // this moment.
                adShowTime = System.currentTimeMillis()
                val splashStore = metaKV.splashStore
                splashStore.mmkv.putLong(
                    "key_download_ad_last_timestamp",
                    Calendar.getInstance().timeInMillis
                )
                // Resets the count of triggers since the last shown ad, which the init block
                // increments.
                splashStore.mmkv.putInt("key_download_ad_last_count", 0)
                Analytics.instance.event(EventTrack.eventDownloadAdPlaySuccess).send()
            }

            override fun onShowReward() {
                Timber.d("onShowReward")
                // least_time comes from the SDK initializer, and qp_ad_show_time is the number of
                // milliseconds since onShow; the click, close and skip handlers below send the
                // same pair.
                val params = hashMapOf<String, Any>().apply {
                    put("least_time", AdSdkInitializer.leastTime())
                    put("qp_ad_show_time", System.currentTimeMillis() - adShowTime)
                }
                Analytics.instance.event(EventTrack.eventDownloadAdFinish).apply {
                    params(params)
                }.send()
            }

            override fun onShowClick() {
                Timber.d("onShowClick")
                val params = hashMapOf<String, Any>().apply {
                    put("least_time", AdSdkInitializer.leastTime())
                    put("qp_ad_show_time", System.currentTimeMillis() - adShowTime)
                }
                Analytics.instance.event(EventTrack.eventDownloadAdClick).apply {
                    params(params)
                }.send()
            }

            override fun onShowClose() {
                Timber.d("onShowClose")
                val params = hashMapOf<String, Any>().apply {
                    put("least_time", AdSdkInitializer.leastTime())
                    put("qp_ad_show_time", System.currentTimeMillis() - adShowTime)
                }
                Analytics.instance.event(EventTrack.eventDownloadAdClose).apply {
                    params(params)
                }.send()
            }

            override fun onShowSkip() {
                Timber.d("onShowSkip")
                val params = hashMapOf<String, Any>().apply {
                    put("least_time", AdSdkInitializer.leastTime())
                    put("qp_ad_show_time", System.currentTimeMillis() - adShowTime)
                }
                Analytics.instance.event(EventTrack.eventDownloadAdSkip).apply {
                    params(params)
                }.send()
            }
        }

        val listener = AdRewardListenerImpl()
        // Wraps AdManager for the loader, which receives it together with the listener below.
        val preloadPosAd = VideoPreloadRef(AdManager)
        // 同一时间只发起一次加载
        if (!VideoAdLoader.isLoading) {
            VideoAdLoader.isLoading = true
            // Position 2 matches the position checked for relive ads in onShowMessage.
            val loader = VideoAdLoader(activity, 2, gamePkg, "", listener, preloadPosAd)
            JerryApi.get().multiVideoAdManger.load(
                LoadConfig.Builder().setPos(loader.pos).build(),
                loader,
                8000L
            )
        }
    }

    private fun startLaunchGame() {
        // Runs only once the download has succeeded and no launch is already in progress.
        if (launchingGame || !downloadSuccess) {
            return
        }
        launchingGame = true
        val activity = activityWeakRef?.get() ?: return
        // The launch runs in the lifecycle scope, so it is cancelled if the owner is destroyed
        // before it finishes.
        lifecycleOwner.lifecycleScope.launch {
            val launchResult =
                launchGameInteractor.downloadAndLaunch(activity, metaAppInfo.packageName,
                    metaAppInfo.id,
                    metaAppInfo.installEnvStatus, resIdBean) { metaAppInfo }
            // The result is handled in a separate MainScope that is not tied to the lifecycle.
            // After a successful launch, launchingGame stays true for another 3 s, so clicks in
            // that window are ignored. After a failure, a short toast (duration 0) is shown and
            // the flag clears immediately.
            MainScope().launch {
                if (launchResult) {
                    delay(3000)
                } else {
                    me.drakeet.support.toast.ToastCompat.makeText(
                        activity,
                        activity.resources.getText(R.string.launching_game_failed),
                        0
                    ).baseToast.show()
                }
                launchingGame = false
            }
        }
    }

    /**
     * Runs one keyframed shake that animates scale and rotation together; a null view is ignored.
     */
    private fun startShakeByPropertyAnim(
        view: View?,
        multiplier: Float,
        multiplierBig: Float,
        singleAngle: Float,
        duration: Long
    ) {
        view ?: return
        // With multiplier 0.9 and multiplierBig 1.1, the scale follows 1 → 1.1 at 10%, back to 1,
        // then dips to 0.9 at 30%, 50%, 70% and 90% with 1 in between, and ends at 1.
        val scaleXValuesHolder = PropertyValuesHolder.ofKeyframe(
            View.SCALE_X,
            Keyframe.ofFloat(0f, 1f),
            Keyframe.ofFloat(0.1f, multiplierBig),
            Keyframe.ofFloat(0.2f, 1f),
            Keyframe.ofFloat(0.3f, multiplier),
            Keyframe.ofFloat(0.4f, 1f),
            Keyframe.ofFloat(0.5f, multiplier),
            Keyframe.ofFloat(0.6f, 1f),
            Keyframe.ofFloat(0.7f, multiplier),
            Keyframe.ofFloat(0.8f, 1f),
            Keyframe.ofFloat(0.9f, multiplier),
            Keyframe.ofFloat(1f, 1f)
        )

        val scaleYValuesHolder = PropertyValuesHolder.ofKeyframe(
            View.SCALE_Y,
            Keyframe.ofFloat(0f, 1f),
            Keyframe.ofFloat(0.1f, multiplierBig),
            Keyframe.ofFloat(0.2f, 1f),
            Keyframe.ofFloat(0.3f, multiplier),
            Keyframe.ofFloat(0.4f, 1f),
            Keyframe.ofFloat(0.5f, multiplier),
            Keyframe.ofFloat(0.6f, 1f),
            Keyframe.ofFloat(0.7f, multiplier),
            Keyframe.ofFloat(0.8f, 1f),
            Keyframe.ofFloat(0.9f, multiplier),
            Keyframe.ofFloat(1f, 1f)
        )
        // The rotation flips between −singleAngle and +singleAngle at every tenth of the run and
        // returns to 0 at the end; with 10 degrees over 3000 ms, each swing takes 300 ms.
        val rotateValuesHolder = PropertyValuesHolder.ofKeyframe(
            View.ROTATION,
            Keyframe.ofFloat(0f, 0f),
            Keyframe.ofFloat(0.1f, -singleAngle),
            Keyframe.ofFloat(0.2f, singleAngle),
            Keyframe.ofFloat(0.3f, -singleAngle),
            Keyframe.ofFloat(0.4f, singleAngle),
            Keyframe.ofFloat(0.5f, -singleAngle),
            Keyframe.ofFloat(0.6f, singleAngle),
            Keyframe.ofFloat(0.7f, -singleAngle),
            Keyframe.ofFloat(0.8f, singleAngle),
            Keyframe.ofFloat(0.9f, -singleAngle),
            Keyframe.ofFloat(1f, 0f)
        )

        ObjectAnimator.ofPropertyValuesHolder(
            view,
            scaleXValuesHolder,
            scaleYValuesHolder,
            rotateValuesHolder
        ).apply {
            this.duration = duration
            start()
        }
    }

    /**
     * Called on ON_DESTROY because the init block registered this object with the owner's
     * lifecycle.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun destroy() {
        downloadSuccess = false
        downloadInteractor.removeDownloadListener(this)
        // After this, any late callback finds no binding and downloadSuccess is false, so it
        // neither updates the view nor starts a launch.
        adInflateView = null
    }
}
