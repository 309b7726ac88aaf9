/*
 * Handles engine callbacks that arrive through a Java dynamic proxy as an event name plus an
 * argument list. Most events parse their first one or two arguments and post the values to
 * MetaVerseBootstrap or to launch listeners. Only in the M process, the availability event also
 * builds the game lifecycles, runs their before hooks and then their after hooks, and registers an
 * activity dispatcher and an action callback with MetaVerseCore. Unknown event names are ignored,
 * and every branch returns Unit.
 */
package app.metaverse.bridge

import android.app.Application
import app.archive.AppState
import app.interactor.MgsInteractor
import com.meta.box.function.virtualcore.lifecycle.GameCrashGameLifeCycle
import com.meta.box.function.virtualcore.lifecycle.GameTimeLifecycle
import com.meta.box.function.virtualcore.lifecycle.LaunchResultLifeCycle
import com.meta.box.function.virtualcore.lifecycle.RealNameLifecycle
import com.meta.box.function.virtualcore.lifecycle.VirtualLifecycle
import com.meta.box.ui.floatingball.FloatingBallViewLifecycle
import com.meta.box.ui.mgs.MgsFloatingLifecycle
import com.meta.p4n.tags.enums.initialize.ProcessType
import com.meta.verse.lib.MVConstant
import com.meta.verse.lib.MetaVerseCore
import com.umeng.umcrash.UMCrash
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method

/**
 * Holds the Application that is passed to every lifecycle, router and callback built when the
 * engine becomes available.
 */
class MetaVerseCallbackHandler(
    private val application: Application
) : InvocationHandler {

    override fun invoke(proxy: Any, method: Method, args: Array<out Any?>): Any {
        val eventName = args[0] as String
        // Each value is turned into a string and parsed again, so "true" becomes true and "0.5"
        // becomes 0.5f, while a progress string that is not a number throws.
        val eventArgs = args[1] as List<*>
        when (eventName) {
            MVConstant.OUT_AVAILABLE -> {
                timber.log.Timber.d(
                    "%s %s",
                    "META-VERSE::",
                    arrayOf<Any?>("META-VERSE OUT :$eventName,${eventArgs.joinToString()}").joinToString()
                )
                val state = "${eventArgs[0]}".toBoolean()
                // A true state stores 2 and a false state stores 3 in initCount, and this happens
                // before the flag is posted.
                MetaVerseBootstrap.initCount.set(if (state) 2 else 3)
                MetaVerseBootstrap._locked.postValue(state)
                // Other processes stop here, once the state has been updated.
                if (AppState.processType != ProcessType.M) {
                    return Unit
                }
                UMCrash.setAppVersion(MetaVerseCore.get().engineVersion(), "", "")
                val gameLaunchRouter = GameLaunchRouter(application)
                val launchResultInfo = LaunchResultInfo()
                // The same GameTimeLifecycle goes into the array and is also handed to whichever
                // floating interceptor is chosen below, so both use one instance.
                val gameTimeLifecycle = GameTimeLifecycle(application).apply {
                    interceptor = GameProcessInfo(application)
                }
                val virtualLifecycles = arrayOf<VirtualLifecycle>(
                    GameCrashGameLifeCycle(application)
                        .also { it.interceptor = GamePackageInfo(); },
                    gameTimeLifecycle,
                    RealNameLifecycle(application, gameLaunchRouter),
                    LaunchResultLifeCycle(launchResultInfo),
                    // 当前游戏包名决定使用 MGS 悬浮窗还是普通悬浮球
                    if ((BridgeHandlerHolder.bridgeServiceLazy.value as MgsInteractor).isMgsGame(MetaVerseCore.bridge().currentGamePkg())) {
                        MgsFloatingLifecycle(application).also {
                            it.onFloatingBallInterceptor = MgsFloatingBallInterceptor(gameTimeLifecycle)
                        }
                    } else {
                        FloatingBallViewLifecycle(application, application).also {
                            it.onFloatingBallInterceptor = FloatingBallInterceptor(gameTimeLifecycle)
                        }
                    }
                )
                // Every lifecycle gets its before hook before any lifecycle gets its after hook,
                // in array order.
                virtualLifecycles.forEach {
                    it.onBeforeApplicationCreated(application)
                }
                virtualLifecycles.forEach {
                    it.onAfterApplicationCreated(application)
                }
                // Registration happens after both hook passes, so the dispatcher receives
                // lifecycles that have already run them.
                MetaVerseCore.get().registerGameActivity(
                    ActivityLifecycleDispatcher(virtualLifecycles)
                )
                MetaVerseCore.bridge().onAction(BridgeActionCallback(application))
            }
            MVConstant.OUT_DOWNLOAD -> {
                //下载进度
                MetaVerseBootstrap._progress.postValue("${eventArgs[0]}".toFloat())
            }
            MVConstant.OUT_START_GAME -> {
                timber.log.Timber.d(
                    "%s %s",
                    "META-VERSE::",
                    arrayOf<Any?>("META-VERSE OUT :$eventName,${eventArgs.joinToString()}").joinToString()
                )
                val errMsg = "${eventArgs[0]}"
                MetaVerseBootstrap._message.postValue(errMsg)
                // 空消息表示启动成功
                val isSuccess = errMsg.isEmpty()
                timber.log.Timber.d(
                    "%s %s",
                    "META-VERSE::",
                    arrayOf<Any?>("MetaVerseCallbacks: notifyEngineCall $isSuccess").joinToString()
                )
                // The game id comes from the bridge, not from the event, and every registered
                // listener is told the same outcome.
                val gameId = MetaVerseCore.bridge().currentGameId()
                GameLaunchNotifier.launchListeners.forEach {
                    if (isSuccess) {
                        it.onSuccess(gameId)
                    } else {
                        it.onFailed(gameId)
                    }
                }
            }
            MVConstant.OUT_UPDATE_PROGRESS -> {
                MetaVerseBootstrap._progressValue.postValue("${eventArgs[0]}".toFloat())
            }
            MVConstant.OUT_UPDATE_RESULT -> {
                // Update results and specific-version results have the same shape: a boolean from
                // the first argument paired with the second argument as a code string, so "false"
                // and "404" post (false, "404").
                val state = "${eventArgs[0]}".toBoolean()
                val code = "${eventArgs[1]}"
                MetaVerseBootstrap._status.postValue(state to code)
            }
            MVConstant.OUT_SPECIFY_VERSION_PROGRESS -> {
                MetaVerseBootstrap._progressValue.postValue("${eventArgs[0]}".toFloat())
            }
            MVConstant.OUT_SPECIFY_VERSION_RESULT -> {
                val state = "${eventArgs[0]}".toBoolean()
                val code = "${eventArgs[1]}"
                MetaVerseBootstrap._status.postValue(state to code)
            }
            else -> Unit
        }
        return Unit
    }
}
