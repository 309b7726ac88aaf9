/*
 * Exposes one JavaScript entry point that runs named native operations requested by web pages.
 * exec parses a JSON request holding a method name, a param array and an optional callback name,
 * then looks the name up in jsMethodMap. Each handler there runs as a suspend extension on the
 * param array and returns a complete JSON result string. Without a callback the result is returned
 * to the page directly. With a callback, the handler runs on the IO dispatcher in the helper's
 * lifecycle scope and its result is delivered later through helper.loadJs. Every reply, success or
 * failure, is built by buildResult.
 */
package app.ui.web.jsinterfaces

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.webkit.JavascriptInterface
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import app.interactor.AdManager
import app.interactor.ControllerConfigStore
import app.interactor.LaunchGameInteractor
import app.lock.LockManager
import app.pandora.AnalyticsTracker as EventHelper
import app.pandora.event.EventDescriptor
import app.web.gamejsapi.ext.GameServiceHolder
import app.web.gamejsapi.ext.DownloadGameCoroutine
import app.web.gamejsapi.ext.DownloadGameTask
import app.web.gamejsapi.ext.PlayGameTask
import app.web.gamejsapi.ext.RealNameAuthCoroutine
import app.web.gamejsapi.ext.isGameInstall
import app.util.GsonProvider
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.meta.box.BuildConfig
import com.meta.box.data.model.game.MetaAppInfoEntity
import com.meta.box.data.model.pay.MemberParams
import com.meta.box.function.pandora.PandoraToggle
import com.meta.box.httpinit.HttpInit
import com.meta.box.ui.gameassistant.GameAssistantActivity
import com.meta.box.ui.web.jsinterfaces.JsBridgeHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.json.JSONArray
import org.json.JSONObject
import org.koin.core.context.GlobalContext

/**
 * Holds the handler table. helper supplies the fragment, activity, lifecycle scope, key-value
 * store, device info and platform actions that the handlers call into.
 */
class JsBridgeApi(
    val helper: JsBridgeHelper
) {
    /**
     * Resolved from Koin on first access. Handlers use it to check whether a game is already
     * downloading and to stop downloads.
     */
    val downloadService by GlobalContext.get().inject<AdManager>()
    /**
     * Lazy, so the interactor is fetched from Koin only when this value is first read.
     */
    internal val controllerConfig = lazy { GlobalContext.get().get<LaunchGameInteractor>() }

    /**
     * Keys are the method names pages send. Each handler sees the request's param array as this
     * and must return the full result string, so failures are reported through failedResult rather
     * than thrown.
     */
    private val jsMethodMap = mutableMapOf<String, suspend JSONArray.() -> String>(
        "getBaseParams" to {
            // The shared request parameters map is serialized to a JSON string and placed inside
            // data.
            successResult(data = JSONObject(HttpInit.Companion.buildCommonParams()).toString())
        },
        "getUserInfo" to { getUserInfo(this@JsBridgeApi) },
        "getUserUUID" to { getUserUUID(this@JsBridgeApi) },
        "getAppVersionCode" to { successResult(data = BuildConfig.META_VERSION_CODE.toString()) },
        "getAppVersionName" to { successResult(data = BuildConfig.META_VERSION_NAME) },
        "getAppChannelName" to { successResult(data = helper.deviceInteractor.getChannel()) },
        "getAppChannel" to { successResult(data = helper.deviceInteractor.getChannel()) },
        "getAppPackageName" to { successResult(data = BuildConfig.APPLICATION_ID) },
        "isGameInstall" to { isGameInstall(this) },
        "isNativeTitleShow" to { isNativeTitleShow() },
        "setNativeTitleShow" to { setNativeTitleShow(this) },
        "goBack" to { goBack() },
        "closeActivity" to { closeActivity() },
        "goKF" to {
            val title = optString(0)
            val content = optString(1)
            successResult()
        },
        "popCommunityLoginDialog" to { gotoLogin(this@JsBridgeApi) },
        "share" to { share(this@JsBridgeApi, this) },
        "saveString" to {
            val key = optString(0)
            val text = optString(1)
            // A blank key or text is rejected, so this handler never stores an empty value.
            if (key.isBlank() || text.isBlank()) {
                failedResult(errorMessage = "function saveString() params key or text isBlank")
            } else {
                helper.webKv.mmkv.putString(key, text)
                successResult()
            }
        },
        "getString" to {
            val key = optString(0)
            // A missing key and a null read both come back as an empty string in data.
            successResult(data = helper.webKv.mmkv.getString(key, "") ?: "")
        },

        "nativeAnalytics" to {
            val kind = optString(0)
            val desc = optString(1)
            val extraJson = optString(2)
            // kind and desc form the event descriptor. The optional third argument is a JSON
            // object of extra event parameters.
            if (kind.isBlank() || desc.isBlank()) {
                failedResult(errorMessage = "function nativeAnalytics() params kind or desc isBlank")
            } else {
                val map = mutableMapOf<String, Any>()
                if (extraJson.isNotBlank()) {
                    // A malformed extras string is only logged. The event is still sent, with an
                    // empty parameter map, because putAll runs only after a successful parse.
                    try {
                        val type = object : TypeToken<Map<String, Any>>() {}.type
                        val paramsMap: Map<String, Any> = Gson().fromJson(extraJson, type)
                        map.putAll(paramsMap)
                    } catch (e: Exception) {
                        timber.log.Timber.e("nativeAnalytics: $e")
                    }
                }
                EventHelper.newEvent(EventDescriptor(kind, desc))
                    .putParams(map)
                    .send()
                successResult()
            }
        },
        "setStatusColor" to { setStatusColor(this) },
        "setStatusMode" to { setStatusMode(this) },
        // 下载游戏
        "downloadGame" to {
            // The game entity is parsed from the second param entry. A parse error becomes null
            // and falls into the failure branch below.
            val data = optString(1)
            val gameInfo: MetaAppInfoEntity? = try {
                GsonProvider.gson.fromJson(data, MetaAppInfoEntity::class.java)
            } catch (ex: Exception) {
                timber.log.Timber.e(ex)
                null
            }

            if (gameInfo == null) {
                failedResult(errorMessage = "download game failed")
            } else {
                if (gameInfo.packageName.isEmpty()) {
                    failedResult(errorMessage = "download game failed")
                } else {
                    // A game needs a non-empty package name and at least one of apkUrl or na.
                    // Every rejected case returns the same generic failure message.
                    if (gameInfo.apkUrl.isNullOrEmpty() && gameInfo.na.isNullOrEmpty()) {
                        failedResult(errorMessage = "download game failed")
                    } else if (downloadService.isDownloading(gameInfo)) {
                        helper.lifecycleScope.launchWhenCreated {
                            DownloadGameCoroutine(
                                this@JsBridgeApi,
                                gameInfo, null
                            ).invokeSuspend(Unit)
                        }
                        successResult(data = "")
                    } else {
                        helper.lifecycleScope.launchWhenCreated {
                            DownloadGameTask(this@JsBridgeApi, gameInfo).run()
                        }
                        successResult(data = "")
                    }
                }
            }
        },
        // 停止下载
        "downloadStop" to {
            // A missing argument yields an empty string, which Gson parses to null. In that case,
            // or on a parse error, the stop call is skipped, and success is returned either way.
            val data = optString(0)
            var gameInfo: MetaAppInfoEntity? = null
            try {
                gameInfo = GsonProvider.gson.fromJson(data, MetaAppInfoEntity::class.java)
            } catch (ex: Exception) {
                timber.log.Timber.e(ex)
            }
            if (gameInfo != null) {
                downloadService.stop(gameInfo)
            }
            successResult(data = "")
        },
        // 开始运行游戏
        "playGame" to {
            val data = optString(0)
            val gameInfo: MetaAppInfoEntity? = try {
                GsonProvider.gson.fromJson(data, MetaAppInfoEntity::class.java)
            } catch (ex: Exception) {
                timber.log.Timber.e(ex)
                null
            }
            // runBlocking waits for PlayGameTask inside the handler, so the reply reflects the
            // task's boolean result. A null entity short-circuits before the task runs.
            if (gameInfo == null || !runBlocking { PlayGameTask(this@JsBridgeApi, gameInfo).run() }) {
                failedResult(errorMessage = "play game failed")
            } else {
                // 200:成功
                successResult(data = "")
            }
        },
        "isInstalledWX" to { successResult(data = helper.isInstalledWX()) },
        "isInstalledAliPay" to { successResult(data = helper.isInstalledAliPay()) },
        "isInstalledQQ" to { successResult(data = helper.isInstalledQQ()) },
        "startPay" to {
            timber.log.Timber.d("ad_free_startPay %s", this)
            // Argument positions are 0 amount, 1 order number and product id, 2 pay method, 3
            // product name, 4 card id, 5 coupon. Missing ints become 0 and missing strings become
            // empty. Success only means the request was handed to helper.startPay.
            val amount = optInt(0)
            val payMethod = optInt(2)
            val orderNum = optString(1)
            val payProductId = optString(1)
            val payProductName = optString(3)
            val cardId = optString(4)
            val coupon = optString(5)
            helper.startPay(
                MemberParams(
                    payMethod,
                    orderNum,
                    payProductId,
                    cardId,
                    coupon,
                    amount,
                    payProductName
                )
            )
            successResult()
        },
        "gotoLogin" to {
            gotoLogin(this@JsBridgeApi)
        },
        "isLockEntrance" to {
            // Example: not locked, isAdRemoveStatus true and adRemoveToggle 1 give showRemove
            // true. Then entranceValue false gives isShowLock false, while entranceValue true
            // gives true. Any locked state forces showRemove false and so isShowLock true.
            val entranceBoolean = LockManager.isLocked()
            val showRemove = (!entranceBoolean &&
                    PandoraToggle.INSTANCE.isAdRemoveStatus &&
                    PandoraToggle.INSTANCE.adRemoveToggle != 2)
            // True only when the first result's isHit equals 1. Any null along the chain counts as
            // false.
            val entranceValue =
                GameServiceHolder.service.value.controllerConfig.value?.key_lock_members_entrance?.results?.firstOrNull()
                    ?.isHit == 1
            // 仅在可去广告且未命中会员入口配置时不锁定
            val isShowLock = !(showRemove && !entranceValue)
            successResult(data = isShowLock)
        },
        "shareMetaApp" to { shareMetaApp(this@JsBridgeApi, this) },
        "share2QQ" to {
            timber.log.Timber.d("share2QQ %s", this)
            val title = optString(0)
            val content = optString(1)
            val imageUrl = optString(2)
            val targetUrl = optString(3)
            // All four fields are required. Empty input and a false return from helper.share2QQ
            // produce the same error message.
            if (title.isEmpty() || content.isEmpty() || imageUrl.isEmpty() || targetUrl.isEmpty()) {
                failedResult(errorMessage = "share to qq error!!!")
            } else if (helper.share2QQ(title, content, imageUrl, targetUrl)) {
                successResult()
            } else {
                failedResult(errorMessage = "share to qq error!!!")
            }
        },
        "share2WxChat" to {
            timber.log.Timber.d("share2WeChat %s", this)
            val platform = optInt(0)
            val desc = optString(1)
            // platform defaults to 0 when absent. Only an empty description is rejected before
            // calling helper.share2WeChat.
            if (desc.isEmpty()) {
                failedResult(errorMessage = "share to wechat error!!!")
            } else if (helper.share2WeChat(platform, desc)) {
                successResult()
            } else {
                failedResult(errorMessage = "share to wechat error!!!")
            }
        },
        "toast" to {
            timber.log.Timber.d("toast %s", this)
            val message = optString(0)
            // An empty message shows nothing but still reports success. The toast is posted to the
            // main thread because handlers run on the IO dispatcher.
            if (message.isNotEmpty()) {
                helper.lifecycleScope.launch(Dispatchers.Main) {
                    Toast.makeText(helper.fragment.requireContext(), message, Toast.LENGTH_SHORT).show()
                }
            }
            successResult()
        },
        "showRealNameAuthDialog" to {
            // Only schedules the dialog coroutine on the main thread. The reply is sent without
            // waiting for it.
            helper.lifecycleScope.launch(Dispatchers.Main) {
                RealNameAuthCoroutine(this@JsBridgeApi, null).invokeSuspend(Unit)
            }
            successResult()
        },
        "copyTextToClipboard" to {
            val text = optString(0)
            // requireContext throws if the fragment is no longer attached. A missing argument
            // copies an empty string.
            val cm = helper.fragment.requireContext()
                .getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            cm.setPrimaryClip(ClipData.newPlainText("", text))
            successResult()
        },
        "closeFloatBallMenu" to {
            // Finishes the activity only when it is a GameAssistantActivity. With any other host
            // nothing happens, and success is still returned.
            if (helper.activity is GameAssistantActivity) {
                helper.activity.finish()
            }
            successResult()
        },
        "setRefundOrderList" to { setRefundOrderList(this) }
    )

    /**
     * The WebView calls this on its own bridge thread rather than the main thread. The request
     * shape is an object with method, param and asyncCallback fields.
     */
    @JavascriptInterface
    fun exec(json: String?): String {
        timber.log.Timber.d("JsBridgeApi.exec.json=$json")

        // Null or blank input returns code 501 without reaching any handler.
        if (json.isNullOrBlank()) {
            return failedResult(code = 501, errorMessage = "current parameter is empty")
        }

        // Missing fields default to empty. An absent method name ends in the 404 path, and an
        // absent param becomes an empty array, so handlers' opt calls return their defaults.
        val jsonObject = JSONObject(json)
        val methodName = jsonObject.optString("method")
        val asyncCallback = jsonObject.optString("asyncCallback")
        val param = jsonObject.optJSONArray("param") ?: JSONArray()

        // Example: a request for getAppPackageName with asyncCallback "cb" returns code 302 with
        // msg "async" at once. The real result string is later passed to cb through loadJs.
        return if (asyncCallback.isNotBlank()) {
            timber.log.Timber.d("JsBridgeApi.exec.async=start")

            helper.lifecycleScope.launch(Dispatchers.IO) {
                val result = invokeJsMethod(methodName, param)
                helper.loadJs(asyncCallback, result)
            }

            successResult(code = 302, message = "async")
        } else {
            // The synchronous path blocks the calling bridge thread while the handler runs on IO.
            // A slow handler therefore holds up the page's call until it finishes.
            runBlocking(helper.lifecycleScope.coroutineContext + Dispatchers.IO) {
                invokeJsMethod(methodName, param)
            }
        }
    }

    private suspend fun invokeJsMethod(methodName: String, param: JSONArray): String {
        // Unknown names are logged and answered with code 404 instead of throwing.
        if (!jsMethodMap.containsKey(methodName)) {
            timber.log.Timber.e("unknow '$methodName' method, please check it whether  defined.")
            return failedResult(code = 404, errorMessage = "method '$methodName' not found")
        }
        return jsMethodMap.getValue(methodName).invoke(param).toString()
    }

    // 200
    internal fun successResult(code: Int = 200, message: String = "success", data: Any? = null): String {
        return buildResult(code, message, data)
    }

    // 502
    internal fun failedResult(
        code: Int = 502,
        errorMessage: String = "error",
        data: Any? = null
    ): String {
        return buildResult(code, errorMessage, data)
    }

    /**
     * Shorthand that keeps the default 502 code and sets only the message.
     */
    internal fun failResult(msg: String = "error"): String = failedResult(errorMessage = msg)

    /**
     * JS 调 Native 统一返回结果封装
     * @param code Int 结果码：
     * 200:成功，
     * 302:异步执行，
     * 404:方法不存在，
     * 501:参数为空，
     * 502:失败
     * @param msg String
     * @param data Any?
     * @return String
     */
    private fun buildResult(
        code: Int, msg: String, data: Any?
    ): String {
        val jsonObj = JSONObject()
        jsonObj.put("code", code)
        jsonObj.put("msg", msg)
        // JSONObject.put removes the key when data is null rather than writing a null. A Boolean
        // or String is stored as that JSON type, so isLockEntrance yields a JSON boolean.
        jsonObj.put("data", data)

        val result = jsonObj.toString()

        timber.log.Timber.d("JsBridgeApi.result=$result")

        return result
    }
}
