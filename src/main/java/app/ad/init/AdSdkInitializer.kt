/*
 * Sets up the ad SDK at app start. It reads device and user ids from the Koin-provided key-value
 * store and fills the shared AdManager fields. It then initializes JerryApi with an SdkConfig and,
 * once per process, registers reflective click and install hooks through ReflectAdBridge. When no
 * OAID is known yet, it watches for one to arrive. It also attaches hot-splash lifecycle tracking
 * and applies the remote list of ad positions that load immediately. AdManager.packageName is
 * assigned before the SDK config reads it, so that order must stay.
 */
package app.ad.init

import android.app.Application
import android.text.TextUtils
import androidx.lifecycle.Observer
import app.account.storage.AppKvStore
import app.ad.banner2.BannerEventHandler
import app.ad.banner2.ResumePrepareHandler
import app.ad.intercircle.InterCircleListenerImpl
import app.ad.splash.SplashLifecycleCallbacks
import app.archive.AppState
import app.interactor.DeviceInteractor
import app.util.ChannelInfoHelper
import app.util.HomeKeyWatcher
import ads.manager.JerryInitAdapter
import ads.manager.AdManager
import ads.manager.callback.AdInitListener
import app.pandora.RemoteConfig
import solvario.download.ClickDownloadBridge
import solvario.download.ReflectAdBridge
import com.meta.android.bobtail.ads.api.listener.InternalClickCallback
import com.meta.android.jerry.EvlaRexApi
import com.meta.android.jerry.JerryApi
import com.meta.android.jerry.SdkConfig
import com.meta.android.jerry.protocol.base.MetaApp
import com.meta.box.BuildConfig
import com.meta.box.function.pandora.PandoraToggle
import com.meta.p4n.tags.enums.initialize.ProcessType
import com.meta.box.R
import org.koin.core.context.GlobalContext
import timber.log.Timber
import xiaofei.library.hermes.eventbus.HermesEventBus

/**
 * Both lazies look up Koin's GlobalContext on first read, so Koin must be started before
 * accountRepo or mainCache is used.
 */
object AdSdkInitializer {

    private val accountRepoLazy = lazy {
        GlobalContext.get().get<AppKvStore>()
    }

    val accountRepo: AppKvStore
        get() = accountRepoLazy.value

    private val mainCacheLazy = lazy {
        GlobalContext.get().get<DeviceInteractor>()
    }

    val mainCache: DeviceInteractor
        get() = mainCacheLazy.value

    /**
     * Stays null if an OAID was already stored at init; otherwise it holds the observer attached
     * with observeForever, which is not removed by any lifecycle.
     */
    var startupObserver: Observer<String>? = null
        private set

    /**
     * preloadAd goes to setPreloadSplashAd, and listener is wrapped in a JerryInitAdapter for the
     * SDK's init callbacks.
     */
    fun init2(app: Application, preloadAd: Boolean, listener: AdInitListener) {
        Timber.d("init")
        // The switch defaults to true when the remote key is absent; the same key is read again
        // below as selfAdEnabled.
        if (RemoteConfig.instance.get("control_self_ad", true)) {
            ReflectAdBridge.adClickListener = InterCircleListenerImpl
        }
        // The event-bus handlers are registered only in processes of type H.
        if (AppState.getProcessType() == ProcessType.H) {
            HermesEventBus.getDefault().register(ResumePrepareHandler.INSTANCE)
            HermesEventBus.getDefault().register(BannerEventHandler.INSTANCE)
        }
        Timber.d("uuid: (" + accountRepo.resIdStore.uuid + ")")

        // 获取OAID和AppUid，若为空则使用空串
        val oaid = accountRepo.deviceIdStore.oaid ?: ""
        val selfAdEnabled = RemoteConfig.instance.get("control_self_ad", true)
        // A missing UUID or OAID becomes an empty string, so the SDK config never receives null
        // for them.
        val appUid = accountRepo.resIdStore.getUuid2() ?: ""

        val appName = app.getString(R.string.app_name)
        val versionCode = BuildConfig.META_VERSION_CODE
        val versionName = BuildConfig.META_VERSION_NAME
        val appChannel = ChannelInfoHelper.getChannel(app)
        val smid = accountRepo.deviceIdStore.smId

        // This log runs before AdManager.packageName is assigned below, so it shows whatever value
        // was there before.
        Timber.d("$appUid ${AdManager.packageName}, ${MetaApp.getChannel()}, ${MetaApp.getVersionCode()}, ${MetaApp.getSmid()}")
        AdManager.application = app
        // This must come before the SdkConfig builder, which reads AdManager.packageName; a null
        // package name is stored as an empty string.
        AdManager.packageName = app.packageName ?: ""
        Timber.d("appName $appName")
        Timber.d("appVersionName $versionName")
        Timber.d("appVersionCode $versionCode")
        Timber.d("appPackageName ${AdManager.packageName}")

        // 初始化广告SDK
        JerryApi.get().init(
            app,
            SdkConfig.Builder()
                .setAppPackage(AdManager.packageName)
                .setShowNotification(true)
                .setAppChannel(appChannel)
                .setAppName(appName)
                .setOaid(oaid)
                .setAppVersionCode(versionCode.toLong())
                .setAppVersionName(versionName)
                .setSmid(smid)
                .setAppUid(appUid)
                .setDebugMode(true)
                .setPreloadSplashAd(preloadAd)
                .build(),
            JerryInitAdapter(listener)
        )

        // 反射注册内部点击回调及内部安装开关，只执行一次（失败不影响核心功能）
        if (!ReflectAdBridge.initialized) {
            // The flag is set before any reflection is tried, so a failed method lookup is not
            // retried on later init2 calls.
            ReflectAdBridge.initialized = true
            if (selfAdEnabled) {
                // Lookup failures are swallowed here; the Method then stays null, and the safe
                // call below skips the invoke.
                runCatching {
                    if (ReflectAdBridge.registerClickListenerMethod == null) {
                        val declaredMethod = ReflectAdBridge.bridgeClass
                            .getDeclaredMethod("registerInternalClickListener", InternalClickCallback::class.java)
                        ReflectAdBridge.registerClickListenerMethod = declaredMethod
                        if (declaredMethod != null) {
                            declaredMethod.isAccessible = true
                        }
                    }
                }
                runCatching {
                    // This wraps adClickListener, which is assigned at the top of init2 only when
                    // control_self_ad is on.
                    val callback = ClickDownloadBridge(ReflectAdBridge.adClickListener)
                    val method = ReflectAdBridge.registerClickListenerMethod
                    method?.invoke(ReflectAdBridge.bridgeClass, callback)
                }
            }
            // Unlike the click hook, this runs whatever selfAdEnabled is, so the SDK's
            // internal-install switch receives false when self ads are off.
            runCatching {
                if (ReflectAdBridge.setInternalInstallMethod == null) {
                    val declaredMethod = ReflectAdBridge.bridgeClass
                        .getDeclaredMethod("setInternalInstall", Boolean::class.javaPrimitiveType)
                    ReflectAdBridge.setInternalInstallMethod = declaredMethod
                    if (declaredMethod != null) {
                        declaredMethod.isAccessible = true
                    }
                }
            }
            runCatching {
                val method = ReflectAdBridge.setInternalInstallMethod
                method?.invoke(ReflectAdBridge.bridgeClass, selfAdEnabled)
            }
        }

        // OAID为空时监听其后续获取结果
        if (oaid.isEmpty()) {
            // The observer is kept in startupObserver as well as being attached to
            // pendingLiveData, which waits for an OAID obtained later.
            val listener = OaidObserver.instance.also { startupObserver = it }
            mainCache.pendingLiveData.observeForever(listener)
        }

        // 启动跟踪逻辑
        if (AdPolicy.shouldShowHotSplashAd()) {
            Timber.d("init")
            app.registerActivityLifecycleCallbacks(SplashLifecycleCallbacks.INSTANCE)
            val homeKeyWatcher = HomeKeyWatcher(app.getApplicationContext())
            SplashLifecycleCallbacks.splashState = homeKeyWatcher
            Timber.d("startTracker %s, %s", homeKeyWatcher.homeKeyPressed, homeKeyWatcher.unused.get())
            // The receiver is registered only when unused is false; the flag is then set to true
            // and the home-key state is cleared first.
            if (!homeKeyWatcher.unused.get()) {
                homeKeyWatcher.unused.set(true)
                homeKeyWatcher.setHomeKeyPressed(false)
                val context = homeKeyWatcher.context
                // Registration is skipped when the watcher has no context or no application
                // context.
                if (!(context == null || context.applicationContext == null)) {
                    val applicationContext = context.getApplicationContext()
                    applicationContext.registerReceiver(homeKeyWatcher.homeKeyReceiver, homeKeyWatcher.intentFilter)
                }
            } else {
                Timber.d("startTracker isRunning %s, %s", homeKeyWatcher.unused.get(), homeKeyWatcher.homeKeyPressed)
            }
        }

        // 立即加载广告位配置解析
        val posUnitIds = RemoteConfig.instance.get("control_immediately_load_ad_pos", "")
        // The default empty string means no positions are set for immediate loading.
        if (!TextUtils.isEmpty(posUnitIds)) {
            // For example, "ALL" turns on immediate loading everywhere and passes a null list,
            // while "a,b" passes ["a","b"]; items are not trimmed, so "a, b" gives " b".
            val isAll = posUnitIds.equals("all", ignoreCase = true)
            if (isAll) {
                AdManager.allImmediatelyLoad = isAll
                Timber.d("posList: (null)")
                EvlaRexApi.get().setAllImmediatelyLoadPos(isAll, null)
            } else {
                val posList = posUnitIds.split(",")
                if (posList.isNotEmpty()) {
                    AdManager.allImmediatelyLoad = false
                    AdManager.immediatelyLoadPosList = posList
                    Timber.d("posList: ($posList)")
                    EvlaRexApi.get().setAllImmediatelyLoadPos(false, posList)
                }
            }
        }
    }

    /**
     * This reads the toggle at call time; AdManager.picEnd does not follow later toggle changes
     * until this runs again.
     */
    fun refreshBrandVideoToggle() {
        AdManager.picEnd = PandoraToggle.INSTANCE.getBrandVideo
        Timber.d("onBrandVideoShow AdToggleControl.brandVideo: ${PandoraToggle.INSTANCE.getBrandVideo}")
    }
}
