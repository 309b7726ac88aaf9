/*
 * Decides whether a member may skip a game's ads, counts each skip per day, reports it and floats
 * a notice with the skips left. isAdRemovedByGame passes only if the remote toggle is on, the user
 * holds the privilege, the ad type is in the removable list, the game and type are not blocked,
 * and today's count is under the daily cap. recordAdFreeUsage bumps that count, stores today's
 * midnight, sends a report and posts an AdFreeEvent. The constructor subscribes this object to
 * those events, so onEvent can show the notice when the game is the current activity's package.
 * All state lives in metaKv, mostly under keys with the store's keySuffix.
 */
package app.ad.adfree

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.PixelFormat
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import ads.manager.AdManager
import app.adfree.cache.AdFreeStore
import app.adfree.notice.NoticeDismissAction
import app.adfree.notice.NoticeShowRunnable
import ads.manager.report.AdFreeEvent
import ads.manager.report.AdFreePrivilegeEvents
import app.pandora.RemoteConfig
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.meta.box.ad.R
import com.meta.box.ad.entrance.adfree.view.FloatNoticeView
import com.tencent.mmkv.MMKV

import timber.log.Timber

import java.lang.ref.WeakReference
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar

import org.greenrobot.eventbus.Subscribe
import xiaofei.library.hermes.eventbus.HermesEventBus

class AdFreeHelper(val metaApp: Application) {

    /**
     * Must be set by the caller for notices to appear; while null or cleared, onEvent shows
     * nothing.
     */
    var currentActivity: WeakReference<Activity>? = null
    /**
     * The `!!` turns a null MMKV instance into a crash at construction.
     */
    val commonKv = MMKV.mmkvWithID("id_common", 2)!!
    val metaKv = MMKV.mmkvWithID("id_meta_app", 2)!!
    /**
     * Lazy, so the store is built on first use from the two MMKV instances above.
     */
    val adFreeStore by lazy { AdFreeStore(commonKv, metaKv) }

    /**
     * Registering here lets onEvent receive the AdFreeEvent that recordAdFreeUsage posts.
     */
    init {
        HermesEventBus.getDefault().register(this)
    }

    /** The same checks under the names the game launch, ad pages and privileges ask them by. */
    fun isAdFree(gamePackageName: String, type: String): Boolean = isAdRemovedByGame(gamePackageName, type)

    fun hasAdFreePrivilege(gamePackageName: String, type: String): Boolean = isAdRemovedByGame(gamePackageName, type)

    fun isAdRemoved(gamePackageName: String, type: String): Boolean = isAdRemovedByGame(gamePackageName, type)

    /**
     * This and removeAdFree both just record one use with the default free type "normal"; neither
     * reads or clears a privilege.
     */
    fun updateAdFreeStatus(gamePackageName: String, pos: Int) = recordAdFreeUsage(gamePackageName, pos)

    fun removeAdFree(gamePackageName: String, pos: Int) = recordAdFreeUsage(gamePackageName, pos)

    fun increaseUsageCount(gamePackageName: String, pos: Int, freeType: String) = recordAdFreeUsage(gamePackageName, pos, freeType)

    fun isAdFreeEnabled(): Boolean = adFreeToggleOpen()

    /** Whether the ad page floats the invite-user entrance rather than the member one. */
    fun getAdFreeConfig(): Boolean = isInviteAdPrivilege()

    fun shouldShowBrandVideo(): Boolean = tryShowBrandVideo()

    /**
     * requireActivity throws if the fragment is not attached.
     */
    fun openAdFree(fragment: androidx.fragment.app.Fragment) = openRechargeWeb(fragment.requireActivity())

    companion object {
        /** recordAdFreeUsage with its free type left out (bit 2 of the mask): "normal". */
        @JvmStatic
        fun recordAdFree(helper: AdFreeHelper, gamePackageName: String, pos: Int, freeType: String?, mask: Int) {
            // `mask and 4 != 0` parses as `(mask and 4) != 0`; mask 4 with "vip" gives "normal",
            // mask 0 with "vip" gives "vip", and a null freeType gives "normal".
            helper.recordAdFreeUsage(gamePackageName, pos, if (mask and 4 != 0 || freeType == null) "normal" else freeType)
        }
    }

    fun isInviteAdPrivilege(): Boolean {
        // Off unless the remote config says otherwise.
        return RemoteConfig.getBoolean("control_video_invite_user_for_no_ad_privilege", false)
    }

    /**
     * 跳转去开通会员
     */
    fun openRechargeWeb(activity: Activity, source: String = "?source=ad", type: String = "type=1", gamePackageName: String? = null) {
        // The URL is the stored recharge URL, or a built-in default when the stored value is
        // missing or empty, then source, "&" and type; with defaults that appends
        // "?source=ad&type=1".
        val intent = Intent("com.meta.box.ui.web.jump")
        val bundle = Bundle()
        bundle.putString(
            "url",
            (adFreeStore.metaKv.getString("ad_recharge_url", "")?.ifEmpty { null } ?: "https://app-v3.example/home/freeadsecond") + source + "&" + type
        )
        bundle.putString("statusBarColor", "#FF8938")
        bundle.putBoolean("showTitle", false)
        // Stored even when null, so the web page gets an explicit null extra.
        bundle.putString("gamePackageName", gamePackageName)
        intent.putExtras(bundle)
        activity.startActivity(intent)
    }

    /**
     * 广告类型免除
     */
    fun isAdRemovedForType(type: String): Boolean {
        // True only when all three hold: toggle on, privilege held, and the type is in the
        // suffixed remove_ad_list; a missing set counts as not listed.
        if (adFreeToggleOpen()) {
            val isAdPrivilege = adFreeStore.isAdPrivilege()
            Timber.d("ad_free_isRemoveAdSet")
            val isAdRemove = adFreeStore.metaKv.getStringSet("remove_ad_list" + adFreeStore.keySuffix(), null)?.contains(type) == true
            Timber.d("ad_free_isAdFreeVip isAdPrivilege=%s  isAdRemove=%s", isAdPrivilege, isAdRemove)
            if (isAdPrivilege && isAdRemove) {
                return true
            }
        }
        return false
    }

    /**
     * 是否尝试显示品牌视频
     */
    fun tryShowBrandVideo(): Boolean {
        // Counts the days the brand video was shown, against the limit AdManager.picEnd.
        val localShowDay = adFreeStore.metaKv.getInt("brand_video_show_day", 0)
        Timber.d(
            "onBrandVideoShow: " +
                    "localShowDay:$localShowDay, " +
                    "needShowDay:${AdManager.picEnd}, " +
                    "isTodayShowedBrandVideo:${adFreeStore.isBrandVideoShownToday()}"
        )
        // The check itself consumes a day: with picEnd 3, day count 2 and not shown today, it
        // stores 3 and returns true; the next call returns false.
        if (localShowDay < AdManager.picEnd && !adFreeStore.isBrandVideoShownToday()) {
            adFreeStore.metaKv.putInt("brand_video_show_day", localShowDay + 1)
            // 当天零点的时间戳
            val format = SimpleDateFormat("yyyy-MM-dd")
            val today = try {
                // Formatting then parsing "yyyy-MM-dd" drops the time of day, giving local
                // midnight; 0L is stored if parsing fails.
                format.parse(format.format(Calendar.getInstance().time)).time
            } catch (e: ParseException) {
                e.printStackTrace()
                0L
            }
            adFreeStore.metaKv.putLong("last_show_brand_video_day", today)
            return true
        }
        return false
    }

    /**
     * 广告免除功能开关
     */
    fun adFreeToggleOpen(): Boolean {
        Timber.d("ad_free_isOpenAdFreeToggle =%s", RemoteConfig.getBoolean("control_ad_remove_fun", true))
        // On by default when the remote config has no value.
        return RemoteConfig.getBoolean("control_ad_remove_fun", true)
    }

    /**
     * 根据游戏免除广告
     */
    fun isAdRemovedByGame(gamePackageName: String, type: String): Boolean {
        Timber.d("ad_free_isRemoveAdByGame %s", type)
        if (isAdRemovedForType(type)) {//检查会员开关
            // The map's keys are package names. An empty string makes Gson return null and
            // malformed JSON is caught, so both mean "no game blocked".
            val json = adFreeStore.metaKv.getString("block_ad_game", "")
            val list = try {
                val type = object : TypeToken<HashMap<String, String?>?>() {}.type
                Gson().fromJson<HashMap<String, String>>(json, type)
            } catch (e: Exception) {
                Timber.e(e)
                null
            }
            val containsGame = list?.containsKey(gamePackageName) == true
            // Blocked only when the game is listed and this type is in block_ad_type.
            val blocked = if (containsGame) {
                val blockedTypeSet = adFreeStore.metaKv.getStringSet("block_ad_type", HashSet<String>()) as HashSet<String>
                blockedTypeSet.contains(type)
            } else {
                false
            }
            if (!blocked) {
                // The daily cap defaults to 20: with 19 uses today this returns true, with 20 it
                // returns false.
                if (adFreeStore.isAdPrivilege() &&
                    adFreeStore.getAdFreeCountToday() < adFreeStore.metaKv.getInt(
                        "ad_free_count_one_day",
                        20
                    )
                ) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * 是否显示跳过广告按钮
     */
    fun shouldShowSkipView(): Boolean {
        var isShowForNoAd = false
        // 0 always allows the skip entrance, 1 allows it once per ten minutes, and any other value
        // never does.
        when (adFreeStore.adRemoveControl) {
            0 -> {//始终显示
                isShowForNoAd = true
            }
            1 -> {
                val currentTimeMillis = System.currentTimeMillis()
                val lastTime = adFreeStore.metaKv.getLong("show_skip_view_time" + adFreeStore.keySuffix(), 0L)
                // 10 * 60 * 1000 = 600000 ms since the last time the entrance was shown.
                isShowForNoAd = currentTimeMillis - lastTime > 10 * 60 * 1000
            }
        }
        // The no-ad reason applies only to users without the privilege and only while the toggle
        // is on.
        isShowForNoAd = isShowForNoAd && !adFreeStore.isAdPrivilege() && adFreeToggleOpen()
        val isShowForInviteUser = isInviteAdPrivilege()
        Timber.d("ad_free_isHit %s", adFreeStore.metaKv.getBoolean("is_lock_entrance", false))
        // A true is_lock_entrance hides the entrance whatever the other checks say; otherwise the
        // invite flag alone is enough.
        val isShowSkipView = !adFreeStore.metaKv.getBoolean("is_lock_entrance", false) && (isShowForNoAd || isShowForInviteUser)
        Timber.d("ad_free_isShowSkipView isShowForNoAd=$isShowForNoAd isShowForInviteUser=$isShowForInviteUser %s", isShowSkipView)
        if (isShowSkipView) {
            // Each time it is shown, the time is stored, feeding the ten-minute throttle of mode
            // 1.
            adFreeStore.metaKv.putLong("show_skip_view_time" + adFreeStore.keySuffix(), System.currentTimeMillis())
        }
        return isShowSkipView
    }

    /**
     * 广告免除功能事件上报
     */
    fun recordAdFreeUsage(gamePkg: String, pos: Int, freeType: String = "normal") {
        val todayTimes: Int = adFreeStore.getAdFreeCountToday()
        // Count and midnight timestamp share the same key suffix, so they move together.
        adFreeStore.metaKv.putInt("game_ad_free_count" + adFreeStore.keySuffix(), todayTimes + 1)
        val lastTimeKey = "game_last_ad_free_time" + adFreeStore.keySuffix()
        // 当天零点的时间戳
        val format = SimpleDateFormat("yyyy-MM-dd")
        val today = try {
            format.parse(format.format(Calendar.getInstance().time)).time
        } catch (e: ParseException) {
            e.printStackTrace()
            0L
        }
        adFreeStore.metaKv.putLong(lastTimeKey, today)
        //被免除广告的游戏包名
        HashMap<String, Any?>().run {
            this["pos"] = pos
            this["gamepkg"] = gamePkg
            this["free_type"] = freeType //广告免除类型
            // Report parameters are the position, the game package and the free type.
            RemoteConfig.createEvent(AdFreePrivilegeEvents.membersAdRemove)
                .putParams(this).send()
        }
        Timber.d("ad_free_免除广告的次数增加一次")

        // Delivered to onEvent on this object and to any other subscriber.
        HermesEventBus.getDefault().post(AdFreeEvent(gamePkg))
    }

    /*
    * 收到广告免除事件时 若是当前游戏则显示剩余免除次数
    * */
    @Subscribe
    fun onEvent(info: AdFreeEvent) {
        Timber.d("ad_free_AdFreeEvent%s", info.gamePkg)
        val adFreeGamePackage = info.gamePkg
        // With no current activity this is null, and the comparison below is false.
        val localPas = currentActivity?.get()?.application?.packageName
        if (adFreeGamePackage.equals(localPas)) { //免广告的游戏包名 == 本地游戏包名
            val todayAdFreeCount = adFreeStore.getAdFreeCountToday()
            val maxAdFreeCount = adFreeStore.metaKv.getInt("ad_free_count_one_day", 20)
            // Can go negative once uses pass the cap; with cap 20 and 22 uses it is -2, which the
            // branch below shows as 0.
            val remainCount = maxAdFreeCount - todayAdFreeCount

            currentActivity?.get()?.let { activity ->
                if (remainCount <= 0) {
                    showFloatNotice(activity, 0)
                } else {
                    showFloatNotice(activity, remainCount)
                }
            }
        }
    }

    /*
    * 显示剩余免除次数的浮层提示
    * */
    private fun showFloatNotice(topActivity: Activity, remainCount: Int) {
        Timber.d("ad_free_showFloatNotice ： type: $remainCount")
        // Built on the application context, not the activity.
        val noticeView = FloatNoticeView(metaApp)
        val noticeView1 = WeakReference<View>(noticeView)
        //更新UI
        val rootView = topActivity.window?.decorView as ViewGroup?
        val floatNoticeView = noticeView1.get() as FloatNoticeView?
        Timber.d("onActivityResumed %s ", topActivity)
        // Nothing is shown when the activity has no window.
        if (rootView != null && floatNoticeView != null) {
            //将floatNoticeView添加到窗口层
            val topLayout = RelativeLayout(metaApp)
            val matchParent = RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            // The notice is wrapped in a full-width layout, and that wrapper is what is added to
            // the window manager.
            topLayout.addView(floatNoticeView, matchParent)

            val windowManager = topActivity.windowManager
            val layoutParams = WindowManager.LayoutParams()
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT

            // Not focusable and not touch modal, so touches outside the notice still reach the
            // activity below.
            layoutParams.flags = (WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                    or WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                    or WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                    or WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR
                    or WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH
                    or WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                    or WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
            // Added as an application window through the activity's own window manager, pinned to
            // the top.
            layoutParams.type = WindowManager.LayoutParams.LAST_APPLICATION_WINDOW
            layoutParams.gravity = Gravity.TOP

            layoutParams.format = PixelFormat.RGBA_8888
            windowManager.addView(topLayout, layoutParams)

            val tipText = metaApp.getString(R.string.ad_free_count, remainCount)
            // The attacher runs at once with the notice and the decor view; the remover is handed
            // to the dismiss action.
            val attacher = FloatNoticeAttachAction(floatNoticeView, rootView)
            val remover = FloatNoticeViewRemover(floatNoticeView)
            noticeView.requireViewById<TextView>(R.id.tv_notification_count).text = tipText
            attacher()

            val dismissAction = NoticeDismissAction(remover)
            val noticeRootLayout = noticeView.requireViewById<LinearLayout>(R.id.float_notice_root_layout)
            // Posting delays the show-and-dismiss sequence until the root layout's next
            // message-loop pass, after the view is in place.
            noticeRootLayout.post(NoticeShowRunnable(noticeRootLayout, dismissAction))
        } else {
            Timber.d("onActivityResumed $rootView  $floatNoticeView")
        }
    }
}
