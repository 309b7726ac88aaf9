/*
 * Routes an incoming deep-link Uri to a screen by matching its path against a fixed set of routes.
 * Routes that navigate in-app use the given fragment or the game-detail and web navigators. They
 * fall back to restarting the main activity when the fragment is null or a required query value is
 * missing or invalid. Some routes write flags into the key-value store or post an event first, and
 * the web route can route an embedded app-scheme url back through this same method.
 */
package app.deeplink

import app.pandora.AnalyticsTracker
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import app.account.storage.AppKvStore
import app.analytics2.EventNames
import app.interactor.FloatNoticeInteractor
import app.lock.LockManager
import app.main.nav.MainBottomNavItem
import app.navigation.GameDetailNavigator
import app.navigation.WebNavigator
import app.util.GsonProvider
import app.util.TimeUtils
import com.zalvovan.ant.R
import com.meta.box.data.model.DataRelayInfo
import com.meta.box.data.model.event.DeepLinkNewIntentEvent
import com.meta.box.function.analytics.resid.ResIdBean
import com.meta.box.function.pandora.PandoraToggle
import com.meta.box.ui.friend.conversation.ConversationFragmentArgs
import com.meta.box.ui.main.MainActivity
import org.greenrobot.eventbus.EventBus
import org.koin.core.context.GlobalContext

object SchemeJumpUtil {

    private val settingsLazy = lazy {
        GlobalContext.get().get<AppKvStore>()

    }

    val settings: AppKvStore get() = settingsLazy.value
    /**
     * A null or unknown path matches no branch string and lands in the else branch, which opens
     * the main activity.
     */
    fun parseUriAndJump(
        activity: Activity,
        fragment: Fragment?, uri: Uri
    ) {
        timber.log.Timber.d("Kestrel_SchemeJumpUtil: parseUriAndJump - $uri, path:${uri.path}")

        when (uri.path) {
            "/mgs/game/share" -> {
                //MGS 游戏分享：记录处理时间后弹出浮窗提醒
                val shareId = uri.getQueryParameter("share_id")
                // Without a share id there is nothing to record or show, so the main page opens
                // instead.
                if (shareId.isNullOrEmpty()) {
                    jumpToMainProcess(activity)
                    return
                }

                // Stored as the id joined to today's date, e.g. share id 42 becomes "42_" followed
                // by the date string.
                GlobalContext.get().get<AppKvStore>().mgsConfigStore.shareIdProcessTime =
                    "${shareId}_${TimeUtils.getTodayDateString()}"
                GlobalContext.get().get<FloatNoticeInteractor>().showGameShareNotice(
                    GlobalContext.get().get<Context>(),
                    activity,
                    fragment,
                    shareId
                )

            }
            "/chat/conversation" -> {
                //聊天页

                val targetId = uri.getQueryParameter("targetId")
                val targetName = uri.getQueryParameter("name")

                // Navigation needs a fragment's nav controller, so with no fragment or no target
                // id the link is dropped with no fallback jump.
                if (targetId.isNullOrEmpty() || fragment == null) return
                val args = ConversationFragmentArgs(targetId, targetName)
                fragment.findNavController()
                    .navigate(R.id.conversation_fragment, args.toBundle())
            }

            "/main/home/recommend",
            "/home/recommend",
            "/main/recommend" -> {
                // 邀请功能开启且未锁定时，首次打开上报一次
                if (PandoraToggle.INSTANCE.isInviteUserFunc()&&!LockManager.isLocked()&&!settings.inviteUserStore.isLaunchSuccess()){
                    // Sent only while the launch-success flag is unset; setting it right after
                    // makes later recommend links skip the report.
                    val eventBuilder = AnalyticsTracker.newEvent(EventNames.eventWebSharelandingpageOpenapp)
                    eventBuilder.putParam("source", 3)
                    eventBuilder.send()
                    settings.inviteUserStore.setLaunchSuccess(true)
                }

                //主页推荐
                jumpToMainProcess(activity)
            }
            "/main/rank",
            "/main/video",
            "/start/kefu/module",
            "/main/newCommunity",  // 新社区
            "/main/library" -> {
                //这些入口统一跳转主页面
                jumpToMainProcess(activity)
            }

            "/web/web" -> {
                //h5页
                val h5url = uri.toString().replace("#", "井号")
                // '#' is swapped for marker text before parsing so a fragment in the nested url
                // stays inside the url query value instead of becoming the outer Uri's fragment.
                val h5Uri = Uri.parse(h5url)
                val url = h5Uri.getQueryParameter("url")?.replace("井号", "#")
                if (!url.isNullOrEmpty() && fragment != null) {
                    // Only urls beginning with the app's own scheme prefix take this branch and
                    // re-enter this method; any other url, including http and https, opens in the
                    // web page.
                    if (!url.isBlank() && !url.toLowerCase().startsWith("http://") && !url.toLowerCase()
                            .startsWith("https://")
                                && url.contains("://") && url.indexOf("://") != 0
                        && url.startsWith("metaapp://233xyx")
                    ) {
                        val schemeUri = Uri.parse(url)
                        parseUriAndJump(activity, fragment, schemeUri)
                    } else {
                        WebNavigator.navigate(fragment, url)
                    }

                }
            }
            "/opengame/game" -> {
                //data relay 游戏跳转
                val info = uri.getQueryParameter("info")
                // Malformed JSON is logged and leaves the info null, which then takes the
                // main-page fallback.
                var dataRelayInfo: DataRelayInfo? = null
                try {
                    dataRelayInfo = GsonProvider.gson.fromJson(
                        info, DataRelayInfo::class.java
                    )
                } catch (e: Exception) {
                    timber.log.Timber.e(e)
                }
                if (dataRelayInfo == null || dataRelayInfo.gameId == null) {
                    jumpToMainProcess(activity)
                    return
                }

                val gameId = dataRelayInfo.gameId!!.toLong()

                if (fragment != null) {
                    GameDetailNavigator.navigateToGameDetail(fragment, gameId, ResIdBean(), "")
                } else {
                    jumpToMainProcess(activity)
                }
            }

            "/detail/game",
            "/detail/compat" -> {
                val gameIdString = uri.getQueryParameter("key_game_id")
                // Empty or non-numeric ids become 0, e.g. key_game_id=abc gives 0 and opens the
                // main page; isDigitsOnly rejects minus signs, so only positive ids pass.
                val gameId =
                    if (!gameIdString.isNullOrEmpty() && TextUtils.isDigitsOnly(gameIdString)) gameIdString.toLong() else 0L
                if (gameId <= 0) {
                    jumpToMainProcess(activity)
                    return
                }

                //如果在app内部，使用fragment导航过去，否则使用activity
                if (fragment != null) {
                    GameDetailNavigator.navigateToGameDetail(fragment, gameId, ResIdBean(), "")
                } else {
                    jumpToMainProcess(activity)
                }

            }
            "/main/main" -> {
                //记录 super_game_id 并通知主页面
                val superGameId = runCatching<String> {
                    // runCatching turns any failure reading the query into an empty id, so the
                    // store writes are skipped.
                    uri.getQueryParameter("super_game_id") ?: ""
                }.getOrDefault("")

                if (superGameId.isNotEmpty()) {
                    // Digits are saved as the super game id, e.g. "123" stores 123; other text
                    // goes through toBoolean, so only "true" in any case enables the guide.
                    if (TextUtils.isDigitsOnly(superGameId)) {
                        settings.crashStore.setDeepLinkSuperGameId(superGameId.toLong())
                    } else {
                        val showLaunchGuide = superGameId.toBoolean()
                        settings.crashStore.setShowDeeplinkSuperGame(showLaunchGuide)
                    }

                }

                // Posted for every /main/main link, even without a super_game_id, before the main
                // activity is brought up.
                EventBus.getDefault().post(DeepLinkNewIntentEvent())

                jumpToMainProcess(activity)

            }
            else -> {
                //其它路径，强制跳转主页面
                jumpToMainProcess(activity)

            }
        }
    }

    // 回到主页面并选中首页 tab
    private fun jumpToMainProcess(context: Context) {
        val intent = Intent(context, MainActivity::class.java)
        // CLEAR_TOP removes activities above an existing MainActivity so it comes to the front;
        // the extras ask it to select the home bottom tab.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.putExtra("KEY_JUMP_ACTION", 1)
        intent.putExtra("KEY_BOTTOM_TAB_ITEM_ID", MainBottomNavItem.home.itemId)
        context.startActivity(intent)
    }

}
