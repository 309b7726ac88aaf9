/*
 * Bridge calls about the current user; each one reads or acts through api.helper and reports back
 * through successResult or failResult.
 */
package app.ui.web.jsinterfaces

import android.webkit.JavascriptInterface
import app.util.GsonProvider
import timber.log.Timber

@JavascriptInterface
fun getUserInfo(api: JsBridgeApi): String {
    Timber.d("current Thread name = ${Thread.currentThread().name}")
    // Without user info the call fails instead of serializing anything.
    val info = api.helper.metaUserInfo ?: return api.failResult(msg = "userInfo not exist")
    return api.successResult(data = GsonProvider.gson.toJson(info))
}
@JavascriptInterface
fun getUserUUID(api: JsBridgeApi): String {
    Timber.d("current Thread name = ${Thread.currentThread().name}")
    // A missing user still returns success, with null as data.
    return api.successResult(data = api.helper.metaUserInfo?.uuid)
}
@JavascriptInterface
suspend fun gotoLogin(api: JsBridgeApi): String {
    api.helper.navigateLogin()
    return api.successResult()
}
