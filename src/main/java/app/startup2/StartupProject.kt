@file:JvmName("StartupProjects")

package app.startup2

import app.account.storage.StringMapTypeToken
import app.domain.DomainEnvironment
import app.domain.DomainInteractor
import app.domain.DomainProvider
import app.domain.FetchDomainUpdateCoroutine
import app.domain.LogReference
import app.domain.UpdateDomainsReference
import app.evlarex.MetaBroadcastRegistrar
import app.interactor.PackageInstallTracker
import app.metaverse.bridge.MetaVerseEnvironment
import app.metaverse.bridge.MetaVerseInitializer
import app.protocol.ProtocolDialogHelper
import app.startup.ktx.addCoroutineTask
import app.startup.ktx.addTask
import app.startup.ktx.await
import app.startup.ktx.createProject
import app.startup.ktx.plus
import app.startup.launcher.StartupProject
import app.startup2.process.ProcessTypes.baseType
import app.startup2.process.ProcessTypes.defaultType
import app.startup2.process.ProcessTypes.fifth
import app.startup2.process.ProcessTypes.fourth
import app.startup2.process.ProcessTypes.second
import app.startup2.process.ProcessTypes.sixth
import app.startup2.process.ProcessTypes.third
import app.util.GsonProvider
import app.virtual.core.VirtualCoreInitializer
import com.meta.p4n.tags.enums.initialize.ProcessType
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import lib.initialize.InitializeCall
import lib.initialize.InitializeContext
import org.koin.core.context.GlobalContext
import timber.log.Timber

/*
* 流程: attachContext
* */
val attachContextProject = createProject("attachContext") {
    addTask("timber", defaultType, TimberPlantTask.INSTANCE)

    val koin = addCoroutineTask("koin", defaultType, Dispatchers.IO, block = KoinStartup(this, null))
    val bugfix =
        addCoroutineTask("bugfix", defaultType, Dispatchers.IO, block = BugfixCoroutine(null))
    val mmkv =
        addCoroutineTask("mmkv", defaultType, Dispatchers.IO, block = MmkvInitCoroutine(this, null))
    val hermes = addCoroutineTask("hermesEventBus", defaultType, Dispatchers.IO, block = HermesEventBusInit(this))

    // koin and bugfix are awaited, then mmkv, before the developer task is added.
    koin.await() + bugfix.await()
    mmkv.await()
    addTask("developer", defaultType, RemoteConfigApplyTask.INSTANCE)

    // Not awaited here; domain routing runs alongside the steps below. It is also added again
    // after the protocol is agreed.
    createDomainRouteTask()
    // Set here and read by onCreate and onAgreeProtocol, so this project must run first.
    protocolAgreed = ProtocolDialogHelper.INSTANCE.isProtocolNotAgreed()
    // Virtual startup is skipped while the protocol is not agreed. Otherwise it runs alongside the
    // WebView fix and is awaited further down.
    val vc = if (protocolAgreed) null else createVirtualStartupTask()

    // 解决 Android P上运行报错
    addTask("fixAndroidPWebView", baseType + fourth + second, WebViewSuffixTask(this))

    // hermesEventBus is awaited before deviceId is added.
    hermes.await()

    if (!protocolAgreed) {
        addTask("deviceId", defaultType, DeviceInitializer)
    }

    // Null when the protocol is not agreed, so nothing is awaited.
    vc?.await()

    if (!protocolAgreed) {
        createMetaVerseCoreTask().await()
    }
}

/*
* 流程:  onCreate
* */
val onCreateProject = createProject("onCreate") {
    addCoroutineTask("mergeOldDatabase", baseType, Dispatchers.IO, block = { MergeOldDatabaseTask(this@createProject).run() })

    addTask("umengPreInit", baseType + fifth, UmengPreInit(this))

    addTask("preInitTalkingData", baseType, ContextCheckTask(this))

    addTask("observeSelveNia", baseType, ActivityLifecycleInitTask(this))

    // 游戏的登录、支付请求广播
    addTask("metaBroadcast", baseType) { MetaBroadcastRegistrar.register(application, application) }

    // 游戏安装、卸载的系统广播（安装跟踪器在创建时注册其接收器）
    addTask("packageInstallTracker", baseType) { GlobalContext.get().get<PackageInstallTracker>() }

    addTask("checkLocationPermission",baseType, FeatureFlagInitTask.INSTANCE)

    //添加磁盘容量检测任务
    addTask("diskStorageChecker", baseType, DiskStorageCheckInitTask(this))

    addTask("trackAppSchemeUri",baseType, LifecycleTrackerTask(this))

    // When the protocol is not agreed, this set is deferred to onAgreeProtocol.
    if (!protocolAgreed) agreeProtocolOnCreateProject()
}

/*
* 同意协议后
* */
val onAgreeProtocolProject = createProject("onAgreeProtocol") {
    // When the protocol was already agreed at attachContext, attachContext and onCreate have run
    // these steps, so they are skipped here.
    if (!protocolAgreed) return@createProject
    addTask("deviceId", defaultType, DeviceInitializer)
    // Virtual and MetaVerse startup must both finish before the agreed-protocol tasks are added.
    createVirtualStartupTask().await()
    createMetaVerseCoreTask().await()
    agreeProtocolOnCreateProject()
}

/*
* 同意协议会进入该流程
* */
private val agreeProtocolOnCreateProject: suspend StartupProject.() -> Unit = {
    val project = this
    val pandora = addCoroutineTask("pandora", defaultType, Dispatchers.IO, block = PandoraInitCoroutine(this, null))

    // 统计主进程的启动次数
    addCoroutineTask("trackMainProcessStart", baseType, Dispatchers.IO, block = MainProcessStartTracker(this))
    addCoroutineTask("trackInstalledPkgList", baseType, Dispatchers.IO, block = InstalledPkgListReporter(this))

    addCoroutineTask("talkingData", baseType, Dispatchers.IO, block = TalkingDataInitCoroutine(this, null))

    addCoroutineTask("appUseData", baseType, Dispatchers.IO, block = AppUseDataCoroutine(null))

    addTask("rongIm", baseType, InitEmojiAction(this))

    addTask("mgsBiz", baseType + second + third + fifth, MgsInitTask(this))

    //邀请action
    addTask("inviteUser", baseType, InviteUserInit(this))

    addCoroutineTask("accountCheck", defaultType, Dispatchers.IO, block = { AccountCheckTask(project).run() })

    addCoroutineTask("h5PageConfig", defaultType, Dispatchers.IO, block = { h5PageConfig(project) })
    createDomainRouteTask()

    addCoroutineTask("loginProtocolConfig", baseType, Dispatchers.IO, block = { LoginProtocolTask().run() })

    addTask("accountRegisterHermes", second + third + fourth, RegisterHermesBus.INSTANCE)

    addCoroutineTask("friendRegisterHermes", defaultType, block = { friendRegisterHermes(project) })

    // 统计进程启动次数
    addTask("trackXProcessStart",second, StartupEventReporter)

    // VA初始化
    addTask("virtualAppOnAppCreate", defaultType, MetaCoreInitializer(this))

    addCoroutineTask("umeng", baseType + fifth, Dispatchers.IO, block = UmengInit(this))

    //xcrash初始化任务
    addCoroutineTask("xCrash", baseType + fourth + second, Dispatchers.IO, block = XCrashStartup(this, null))

    addTask("trackingIO",baseType, TrackingSdkInit(this))

    addCoroutineTask("realName", defaultType, Dispatchers.IO, block = RealNameInitCoroutine(this, null))

    addCoroutineTask("kefu", baseType, Dispatchers.IO, block = { kefu() })

    addCoroutineTask("gameBackTask", baseType, block = GameBackInitCoroutine(this, null))

    addCoroutineTask("controllerTask", baseType, Dispatchers.IO, block = { ControllerTask().run() })

    addCoroutineTask("dalraria", defaultType, Dispatchers.IO, block = DalraRiaCoroutine(this, null))

    addCoroutineTask("getLogoffData", baseType, Dispatchers.IO, block = { LogoffTask().run() })

    pandora.await()

    addTask("jerryAd", baseType, AppContextHolder(this))

    addCoroutineTask("mgsPlayGame", baseType, block = PlayGameInterceptorCoroutine(null))

    addCoroutineTask("loadDynamicLibrary", baseType, Dispatchers.IO, block = { loadDynamicLibrary() })

    addCoroutineTask("webThirdSchema", baseType, Dispatchers.IO, block = WebThirdSchemaInit(this))

    //初始化用户权限信息
    addTask("privilege",baseType, UserPrivilegeInitTask.INSTANCE)

    // 空间管理
    addCoroutineTask("spaceManagement", baseType, Dispatchers.IO, block = SpaceManagementInitCoroutine(this, null))

    addCoroutineTask("lifecycleInteract", baseType, Dispatchers.IO, block = LifecycleStartup(this, null))

    //游戏开屏广告
    addTask("gameSpalshAd", baseType, GameSplashAdInit)
}

fun StartupProject.createDomainRouteTask() = addCoroutineTask(
    "domainRoute", baseType + second + third + fifth, Dispatchers.IO
) {
    val instance = DomainInteractor
    with(instance) {
        logDomain("init")
        // A missing BASE_URL becomes "", which matches no check below and selects ONLINE.
        val configHost = configStore.get("BASE_URL").orEmpty()
        // 根据 BASE_URL 判断环境
        val up = when {
            configHost.contains("dev") -> DomainEnvironment.DEV
            configHost.contains("pre") -> DomainEnvironment.PRE
            configHost.contains("test") -> DomainEnvironment.TEST
            else -> DomainEnvironment.ONLINE
        }
        env = up
        val json = domainCache.mmkv.decodeString(up.name)
        // 没有缓存的域名配置时使用默认域名
        val map = runCatching {
            GsonProvider.gson.fromJson<Map<String, String>>(json, StringMapTypeToken().type)
        }.getOrNull()?.let { ConcurrentHashMap(it) } ?: ConcurrentHashMap<String, String>().apply {
            val list: List<String> = when (up) {
                DomainEnvironment.DEV -> listOf(
                    "http://dev-api.apihost.example/",
                    "https://webcdn.apphost.example/",
                    "http://test-app-v3.testhost.example/",
                    "https://old-smsot.apphost.example/"
                )

                DomainEnvironment.PRE -> listOf(
                    "http://pre-api.apihost.example/",
                    "https://webcdn.apphost.example/",
                    "http://pre-app-v3.prehost.example/",
                    "https://old-smsot.apphost.example/"
                )

                DomainEnvironment.TEST -> listOf(
                    "http://test1010-api.apihost.example/",
                    "https://webcdn.apphost.example/",
                    "http://test1010-app-v3.testhost.example/",
                    "https://old-smsot.apphost.example/"
                )

                DomainEnvironment.ONLINE -> listOf(
                    "https://api.apihost.example/",
                    "https://webcdn.apphost.example/",
                    "https://app-v3.apphost.example/",
                    "https://old-smsot.apphost.example/"
                )
            }
            putAll(list.associateBy { it })
            if (!configHost.isNullOrEmpty()) {
                val apiHost = when (up) {
                    DomainEnvironment.DEV -> "http://dev-api.apihost.example/"
                    DomainEnvironment.PRE -> "http://pre-api.apihost.example/"
                    DomainEnvironment.TEST -> "http://test1010-api.apihost.example/"
                    DomainEnvironment.ONLINE -> "https://api.apihost.example/"
                }
                // Only the API host entry, the first of each list, is redirected to BASE_URL. This
                // applies only when there is no cached map; a cached map is used as is.
                this[apiHost] = configHost
            }
        }
        domainProvider = DomainProvider(
            up, map,
            LogReference(instance) as (String) -> Unit,
            UpdateDomainsReference(instance) as (Map<String, String>) -> Unit,
        )
        // The cached domain name for the environment is applied on top of the map, before validity
        // is checked.
        val cache = domainCache.getDomainName(env)
        if (cache != null) domainProvider.updateHosts(cache)
        domainProvider.checkAllValidDomain()
        // Runs in GlobalScope, so this task completes without waiting for the remote domain
        // update.
        GlobalScope.launch(Dispatchers.IO, block = FetchDomainUpdateCoroutine())
    }
}

fun StartupProject.createMetaVerseCoreTask() =
    addTask("metaVerseCore", baseType + fifth + sixth) {
        val application = this.application
        val processName = this.processName
        Timber.d("MetaVerse:: %s", "MetaVerse startup")
        val invoker = MetaVerseEnvironment(application, processName)
        val initialize = MetaVerseInitializer(application)
        val context = InitializeContext(invoker)
        val call = InitializeCall(initialize, invoker)
        val processType = context.processType
        // MetaVerse starts only for process types H, M or AUTO, with all three features enabled
        // and a non-blank process name.
        if ((processType == ProcessType.H || processType == ProcessType.M || processType == ProcessType.AUTO) &&
            context.isEnabled(context.featureHost) && context.isEnabled(context.featurePlugin) &&
            context.isEnabled(context.featureProcess) && context.processName.isNotBlank()
        ) {
            call(context)
        }
    }

/**
 * The main process runs the initializer on Dispatchers.IO; other processes add a plain task under
 * the same name.
 */
fun StartupProject.createVirtualStartupTask() = when {
    isMainProcess() -> {
        addCoroutineTask("virtualStartup", defaultType, Dispatchers.IO) {
            VirtualCoreInitializer.INSTANCE.initialize(application, processName)
        }
    }

    else -> {
        addTask("virtualStartup", defaultType) {
            VirtualCoreInitializer.INSTANCE.initialize(application, processName)
        }
    }
}

// 为 true 时表示尚未同意协议
private var protocolAgreed = false
