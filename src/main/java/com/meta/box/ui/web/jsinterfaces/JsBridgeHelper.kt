/*
 * Connects a web page shown in a WebFragment to native features. The page calls these methods, and
 * the methods send results back by loading javascript: URLs built in loadJs. The helper also acts
 * as a LifecycleOwner that copies the fragment's lifecycle. Payment works in steps: startPay
 * installs a callback on the process-wide PayPollHelper and starts PayController2. The payState
 * observer then stops polling and either starts a privilege check or reports failure. The poll
 * callback reports success. A change in the account's user info calls nativeLogin in the page. The
 * helper also opens the system share sheet, WeChat or QQ sharing, and customer service.
 */
package com.meta.box.ui.web.jsinterfaces

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.webkit.WebView
import android.widget.Toast
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.lifecycleScope
import app.account.storage.AppKvStore
import app.account.storage.WebMmkvHolder
import app.analytics2.EventNames
import app.interactor.AccountInteractor
import app.interactor.DeviceInteractor
import app.interactor.PayResultHandler
import app.interactor.UserPrivilegeInteractor
import app.navigation.KefuLauncher
import app.navigation.LoginNavigator
import app.pandora.RemoteConfig.AnalyticsTracker
import app.pay.PayController2
import app.pay.poll2.PayPollHelper
import app.share.ShareHelper
import app.share.wechat.WeChatShareCore
import com.zalvovan.ant.R
import com.meta.box.data.model.LoginSource
import com.meta.box.data.model.MetaUserInfo
import com.meta.box.data.model.autorefund.RefundOrder
import com.meta.box.data.model.kefu.CustomerServiceSource
import com.meta.box.data.model.pay.AgentPayVersion
import com.meta.box.data.model.pay.MemberParams
import com.meta.box.data.model.pay.PayParams
import com.meta.box.data.model.share.WeChatShareBean
import com.meta.box.ui.main.MainActivity
import com.meta.box.ui.web.WebFragment
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXTextObject
import imkf.schedule.kefu.KefuParams
import java.lang.ref.WeakReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import me.drakeet.support.toast.ToastCompat
import org.json.JSONArray
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.context.GlobalContext
import timber.log.Timber

/**
 * The fragment must be attached when this is built, because init calls requireActivity and
 * registers observers with the fragment as owner.
 */
class JsBridgeHelper(val fragment: WebFragment, private val webView: WebView) : KoinComponent, LifecycleOwner {

    companion object {
        const val JS_BRIDGE_ALIAS = "MetaX"
        /**
         * The page function that receives the payment outcome: onPayResult passes 0 from the poll
         * callback and -1 from a failed payState.
         */
        const val JS_PAY_RESULT = "paysuccess"
        const val JS_METHOD_HOME = "callSystemHome"
        const val JS_METHOD_GO_BACK_RESULT = "goBackResult"
        const val JS_METHOD_UPDATE_USER_INFO = "nativeLogin"
    }

    /**
     * Koin injects these lazily on first access.
     */
    internal val deviceInteractor by inject<DeviceInteractor>()
    private val accountInteractor by inject<AccountInteractor>()
    private val metaKV by inject<AppKvStore>()
    /**
     * Resolved from the global Koin context on first use instead of through inject.
     */
    private val userPrivilegeInteractor: UserPrivilegeInteractor by lazy { GlobalContext.get().get() }

    /**
     * Stays null until initPrivilegeTask runs. After that it points to the shared
     * PayPollHelper.instance, so setting its callback affects every page that uses that instance.
     */
    private var userPrivilegeTask: PayPollHelper? = null

    private val lifecycleRegistry = LifecycleRegistry(this)
    /**
     * Read on each access from the account LiveData, and null while that holds no value.
     */
    internal val metaUserInfo: MetaUserInfo?
        get() = accountInteractor.userInfo.value

    /**
     * Each access builds a new holder around the same underlying mmkv store.
     */
    internal val webKv: WebMmkvHolder
        get() = WebMmkvHolder(metaKV.getMmkvStore().mmkv)

    // Activities from which login is opened through MainActivity instead of in-place navigation
    private val backList: Array<String> = arrayOf(
        "com.meta.box.ui.web.WebActivity"
    )

    init {
        // Mirrors the fragment's lifecycle onto this owner
        val lifecycleObserver = LifecycleEventObserver { _, event ->
            Timber.d("anxin_aaaaa $event")
            // handleLifecycleEvent moves the registry to the event's target state, so anything
            // observing this owner follows the fragment.
            lifecycleRegistry.handleLifecycleEvent(event)
        }
        fragment.lifecycle.run {
            removeObserver(lifecycleObserver)
            addObserver(lifecycleObserver)
        }

        // The fragment is the owner here, so updates stop once it is destroyed. Each delivered
        // value, including the current one delivered when the fragment starts, makes the page run
        // nativeLogin.
        accountInteractor.userInfo.observe(fragment) {
            fragment.lifecycleScope.launch { refreshUserInfo() }
        }

        // Clearing the value before observing stops a result left by an earlier page from reaching
        // this observer at once.
        userPrivilegeInteractor.payState.value = null
        userPrivilegeInteractor.payState.observe(fragment) { result ->
            Timber.d("ad_free_支付结果 result: %s  params: %s", result?.first.toString(), result?.second.toString())
            // Every delivered result stops polling before it is inspected.
            userPrivilegeTask?.stopPolling()

            // A null pair, such as the reset above, ends here. (true, params) starts a privilege
            // check, (true, null) does nothing, and (false, anything) reports -1 and records a
            // failure event.
            val success = result?.first ?: return@observe
            val payParams = result.second
            if (success) {
                if (payParams != null) {
                    userPrivilegeTask?.checkUserPrivilege(payParams)
                }
            } else {
                onPayResult(-1)
                // Missing member fields are sent as "" or "0", so the event always carries all
                // seven keys.
                AnalyticsTracker.track(EventNames.eventAdFreePrivilegePayFailed).putParams(
                    mapOf(
                        "orderId" to (payParams?.orderCode ?: ""),
                        "price" to (payParams?.memberParams?.amount ?: "0"),
                        "grade" to (payParams?.memberParams?.grade ?: ""),
                        "membercenter_type" to (payParams?.memberParams?.memberType ?: ""),
                        "happy_coin" to (payParams?.memberParams?.happyCoin ?: "0"),
                        "members_pay_type" to (payParams?.memberParams?.payType ?: ""),
                        "reason" to (payParams?.memberParams?.reason ?: "")
                    )
                ).send()
            }
        }

        // PayController2 holds only a weak reference to the activity, and each new helper
        // overwrites it with its own activity.
        PayController2.activity = WeakReference(fragment.requireActivity())
    }

    @OnLifecycleEvent(value = Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        Timber.d("web_activity_onDestroy")
        userPrivilegeTask?.callback = null
    }

    override fun getLifecycle(): Lifecycle
        = lifecycleRegistry

    /**
     * requireActivity throws IllegalStateException when the fragment is not attached.
     */
    val activity: Activity get() = fragment.requireActivity()

    fun isInstalledWX(): Boolean {
        try {
            // A missing package raises NameNotFoundException, and a null return is also treated as
            // not installed.
            fragment.requireContext().packageManager.getPackageInfo("com.tencent.mm", 0) ?: return false
        } catch (e: PackageManager.NameNotFoundException) {
            return false
        }
        return true
    }

    fun isInstalledQQ(): Boolean {
        try {
            fragment.requireContext().packageManager.getPackageInfo("com.tencent.mobileqq", 0) ?: return false
        } catch (e: PackageManager.NameNotFoundException) {
            return false
        }
        return true
    }

    fun isInstalledAliPay(): Boolean {
        // Checks for any activity that handles the alipays scheme instead of looking up a package
        // name.
        val uri = Uri.parse("alipays://platformapi/startApp")
        val intent = Intent(Intent.ACTION_VIEW, uri)
        return intent.resolveActivity(fragment.requireContext().packageManager) != null
    }

    /**
     * Always returns true. The page learns the real outcome through goBackResult with "success" or
     * "failed".
     */
    suspend fun goBack(): Boolean = withContext(Dispatchers.Main) {
        if (webView.canGoBack()) {
            webView.goBack()
            loadJs(JS_METHOD_GO_BACK_RESULT, "success")
        } else {
            loadJs(JS_METHOD_GO_BACK_RESULT, "failed")
        }
        return@withContext true
    }

    /**
     * These switch to Main so fragment views are touched only on the UI thread.
     */
    suspend fun isToolbarVisible() = withContext(Dispatchers.Main) { fragment.isToolbarVisible }
    suspend fun setToolbarVisible(visible: Boolean) = withContext(Dispatchers.Main) { fragment.isToolbarVisible = visible }
    suspend fun setStatusBarBgColor(color: String?) = withContext(Dispatchers.Main) { fragment.setStatusBarColor(color) }
    suspend fun setStatusBarTextColor(isDark: Boolean) = withContext(Dispatchers.Main) { fragment.setStatusBarTextColor(isDark) }
    suspend fun navigateBack() = withContext(Dispatchers.Main) { fragment.goBack() }

    suspend fun navigateLogin() = withContext(Dispatchers.Main) {
        // The host activity's class name is compared with backList. A null activity gives a null
        // name, which is not in the list, so the in-place navigation branch runs.
        if (backList.contains(fragment.activity?.javaClass?.name)) {
            fragment.activity?.run {
                // A web-only host has no navigation graph for login, so MainActivity is started
                // with extras asking it to open login.
                startActivity(Intent(this, MainActivity::class.java).apply {
                    putExtra("KEY_JUMP_ACTION", 2)
                    putExtra("KEY_LOGIN_SOURCE", LoginSource.OTHER)
                    putExtra("KEY_FROM_GAME_PACKAGE_NAME", "adLogin")
                })
            }
        } else {
            // Navigates to login from the R.id.web destination in the fragment's own graph.
            LoginNavigator.INSTANCE.navigateToLogin(fragment, R.id.web, null, LoginSource.OTHER)
        }

    }

    suspend fun refreshUserInfo() {
        // Produces javascript:nativeLogin() with no arguments.
        loadJs(JS_METHOD_UPDATE_USER_INFO)
    }

    suspend fun shareMetaApp(content: String? = "") {
        try {
            withContext(Dispatchers.Main) {
                val intent = Intent()
                intent.action = Intent.ACTION_SEND
                // content.toString() turns a null content into the text "null".
                intent.putExtra(Intent.EXTRA_TEXT, content.toString())
                intent.type = "text/plain"
                val shareIntent = Intent.createChooser(intent, "分享到")
                fragment.startActivity(shareIntent)
            }
        } catch (e: Throwable) {
            Timber.d(e.message)
        }
    }

    suspend fun loadJs(method: String, vararg params: Any?) {
        withContext(Dispatchers.Main) {
            val builder = StringBuilder()
            builder.append("javascript:")
            // If method already contains "(", everything after its first "(" is dropped and the
            // given params are used instead. For example, "fn(x)" with "a" gives
            // javascript:fn('a').
            if (method.contains("(")) {
                builder.append(method.substring(0, method.indexOf("(") + 1))
            } else {
                builder.append(method).append("(")
            }
            params.forEachIndexed { index, param ->
                if (index != 0) builder.append(",")
                // Each param is single-quoted through string conversion. For example,
                // loadJs("paysuccess", 0) gives javascript:paysuccess('0'), and a null param gives
                // 'null'.
                builder.append("'").append(param).append("'")
            }
            builder.append(")")
            Timber.d("App.loadJs=${builder}")
            webView.loadUrl(builder.toString())
        }
    }

    fun startPay(memberParams: MemberParams) {
        // Runs on GlobalScope, so the payment start is not cancelled with the fragment.
        // initPrivilegeTask runs first so the callback is in place before any result can arrive.
        GlobalScope.launch(Dispatchers.Main) {
            initPrivilegeTask()
            PayController2.startPay(
                PayParams().apply {
                    pName = memberParams.reward
                    pCode = memberParams.productCode
                    // The count is fixed at 1. Name, code, price and channel come from
                    // memberParams.
                    pCount = 1
                    pPrice = memberParams.amount
                    payChannel = memberParams.payType
                    this.memberParams = memberParams
                    agentPayVersion = AgentPayVersion.VERSION_OWN
                },
                PayResultHandler(userPrivilegeInteractor, fragment)
            )
        }
    }

    /**
     * `PayPollHelper.instance` is shared across the process. Every call on this helper installs its
     * own callback on it, replacing whatever callback another page left there, so the result of
     * this page's payment reaches this page.
     */
    private fun initPrivilegeTask() {
        // Reuses the shared instance, creating it first if no page has yet.
        if (userPrivilegeTask == null) {
            if (PayPollHelper.instance == null) {
                PayPollHelper.instance = PayPollHelper()
            }
            userPrivilegeTask = PayPollHelper.instance
        }
        // Replaced on every call, even when the task already existed.
        userPrivilegeTask?.callback = object : PayPollHelper.PayResultCallback {
            override fun onPayResult(orderCode: String, payParams: PayParams?) {
                val memberParams = payParams?.memberParams
                AnalyticsTracker.track(EventNames.eventAdFreePrivilegePaySuccess).putParams(
                    mapOf(
                        "orderId" to orderCode,
                        "price" to (memberParams?.amount ?: "0"),
                        "grade" to (memberParams?.grade ?: ""),
                        "membercenter_type" to (memberParams?.memberType ?: ""),
                        "happy_coin" to (memberParams?.happyCoin ?: "0"),
                        "members_pay_type" to (memberParams?.payType ?: "")
                    )
                ).send()
                // Reports 0 to the page after the success event is sent.
                this@JsBridgeHelper.onPayResult(0)
            }
        }
    }

    fun onPayResult(errCode: Int) {
        // The launch is detached from the caller's scope, and loadJs then switches to Main itself.
        GlobalScope.launch(Dispatchers.Main) {
            loadJs(JS_PAY_RESULT, errCode)
        }
    }

    suspend fun setRefundOrderList(notReceiveArray: JSONArray) {
        withContext(Dispatchers.Main) {
            val notReceiveOrderLists = ArrayList<String>()

            // Each array element is read as an object. The page's keys map to RefundOrder fields,
            // for example transactionId to orderNo and parentTel to roleId.
            for (i in 0 until notReceiveArray.length()) {
                val obj = notReceiveArray.optJSONObject(i)
                val refundOrder = RefundOrder(
                    gameId = obj.optString("gameId"),
                    gameName = obj.optString("gameName"),
                    orderNo = obj.optString("transactionId"),
                    price = obj.optString("payAmount"),
                    createTime = obj.optString("createDate"),
                    payType = obj.optString("channelType"),
                    roleId = obj.optString("parentTel")
                )
                // Each order becomes one text entry through getOrderInfoForKf.
                notReceiveOrderLists.add(refundOrder.getOrderInfoForKf())
            }

            // An empty array gives a null param, so customer service opens with no order info
            // attached.
            val param = if (notReceiveOrderLists.isNotEmpty()) {
                KefuParams().apply {
                    this.orderInfos = notReceiveOrderLists
                }
            } else null
            KefuLauncher.`startKefu$default`(KefuLauncher.instance, fragment.requireActivity(), null, param, CustomerServiceSource.Normal, null, true, "", false, null, 450)
        }
    }

    fun share2WeChat(sceneType: Int, desc: String): Boolean {
        // Returns false only when no activity exists at call time. True means only that the share
        // was scheduled.
        if (fragment.activity == null) {
            return false
        } else {
            GlobalScope.launch(Dispatchers.Main) {
                fragment.activity?.run {
                    val packageInfo: PackageInfo? = try {
                        packageManager.getPackageInfo("com.tencent.mm", 0)
                    } catch (e: PackageManager.NameNotFoundException) {
                        null
                    }
                    // When WeChat is missing, the user sees a toast instead of getting a false
                    // return.
                    if (packageInfo == null) {
                        ToastCompat.makeText(this, resources.getText(R.string.withdraw_wechat_not_install), Toast.LENGTH_SHORT).show()
                    } else {
                        // sceneType 1 selects FRIEND, and any other value, such as 0 or 2, selects
                        // MOMENTS.
                        val scene = if (1 == sceneType) WeChatShareBean.WechatScene.FRIEND else WeChatShareBean.WechatScene.MOMENTS
                        val bean = WeChatShareBean(scene, WeChatShareBean.WechatShareType.TEXT)
                        bean.desc = desc
                        Timber.d("ShareCoreUtil wechatShareBean=$bean")
                        val textObject = WXTextObject()
                        textObject.text = bean.desc
                        val message = WXMediaMessage()
                        message.mediaObject = textObject
                        message.description = bean.desc
                        val req = SendMessageToWX.Req()
                        // The transaction id is built from the share type's value with no extra
                        // tag.
                        req.transaction = WeChatShareCore.INSTANCE.buildTransaction(bean.type.value, null)
                        req.message = message
                        req.scene = WeChatShareCore.INSTANCE.toSdkScene(bean.scene)
                        WeChatShareCore.wxApiHolder.value.wxApi.value.sendReq(req)
                    }
                }
            }
        }
        return true
    }

    fun share2QQ(title: String, content: String, imageUrl: String, targetUrl: String): Boolean {
        // Follows the same pattern as share2WeChat. The result of shareQQFriend is not checked,
        // and the return is true whenever an activity exists.
        if (fragment.activity == null) {
            return false
        } else {
            GlobalScope.launch(Dispatchers.Main) {
                fragment.activity?.run {
                    ShareHelper.INSTANCE.shareQQFriend(
                        this,
                        title,
                        content,
                        imageUrl,
                        targetUrl, null)
                }
            }
        }
        return true
    }
}
