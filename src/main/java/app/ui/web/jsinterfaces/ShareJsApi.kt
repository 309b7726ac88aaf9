/*
 * Bridge calls for sharing from web pages. share parses its first argument as WebShareParam JSON.
 * On the helper's lifecycle scope, it then calls the ShareHelper method that matches shareType,
 * passing the helper's activity and the fragment's game package name. shareMetaApp hands the
 * argument array to the helper as text, and showSharePopup only reports success.
 */
package app.ui.web.jsinterfaces

import android.webkit.JavascriptInterface
import androidx.lifecycle.lifecycleScope
import app.share.ShareHelper
import app.util.GsonProvider
import com.meta.box.data.model.share.QQShareBean
import com.meta.box.data.model.share.WeChatShareBean
import com.meta.box.data.model.share.WebShareParam
import com.meta.box.data.model.share.WebShareType
import timber.log.Timber
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONArray

@JavascriptInterface
fun share(api: JsBridgeApi, param: JSONArray): String {
    // optString gives an empty value when index 0 is missing, so a missing first argument takes
    // the same failure branch as an empty one.
    val shareJson = param.optString(0)
    if (shareJson.isNullOrEmpty()) {
        return api.failResult(msg = "function share() params shareJson isBlank")
    }
    // Malformed JSON is logged and turned into null, so it ends in the same failure response as a
    // null parse result.
    val shareParam = try {
        GsonProvider.gson.fromJson(shareJson, WebShareParam::class.java)
    } catch (e: Exception) {
        Timber.e(e)
        null
    } ?: return api.failResult(msg = "function share() params isNull")

    // Sharing is launched on the main thread and not awaited, so the success returned below only
    // means the request was accepted. A shareType that matches no branch does nothing.
    api.helper.lifecycleScope.launch(Dispatchers.Main) {
        when (shareParam.shareType) {
            WebShareType.Wechat.type -> {
                ShareHelper.INSTANCE.shareWeChatFriend(
                    api.helper.activity,
                    shareParam.title,
                    shareParam.desc,
                    shareParam.imgUrl,
                    shareParam.targetUrl,
                    api.helper.fragment.gamePackageName
                )
            }

            WebShareType.Moments.type -> {
                ShareHelper.INSTANCE.shareWeChat(
                    api.helper.activity,
                    WeChatShareBean.WechatScene.MOMENTS,
                    shareParam.title,
                    shareParam.desc,
                    shareParam.imgUrl,
                    shareParam.targetUrl,
                    api.helper.fragment.gamePackageName
                )
            }

            WebShareType.QQ.type -> {
                ShareHelper.INSTANCE.shareQQFriend(
                    api.helper.activity,
                    shareParam.title,
                    shareParam.desc,
                    shareParam.imgUrl,
                    shareParam.targetUrl,
                    api.helper.fragment.gamePackageName
                )
            }

            WebShareType.Qzone.type -> {
                ShareHelper.INSTANCE.shareQQ(
                    api.helper.activity,
                    QQShareBean.QQScene.ZONE,
                    shareParam.title,
                    shareParam.desc,
                    shareParam.imgUrl,
                    shareParam.targetUrl,
                    api.helper.fragment.gamePackageName
                )
            }
        }
    }
    return api.successResult()
}

@JavascriptInterface
suspend fun shareMetaApp(api: JsBridgeApi, array: JSONArray): String {
    // The array is passed as its JSON text.
    api.helper.shareMetaApp(array.toString())
    return api.successResult()
}

@JavascriptInterface
fun showSharePopup(api: JsBridgeApi): String {
    return api.successResult()
}
