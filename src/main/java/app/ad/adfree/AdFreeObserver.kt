/*
 * Shows a small floating view over an activity as an application window: an invite prompt or an
 * ad-free prompt. The constructor inflates the view and sizes and positions it from display
 * metrics, using fixed pixel fallbacks when the activity reference is empty. It also registers
 * lifecycle callbacks with the application. addSkipView reports a show event, adds the view
 * through the given activity's window manager and schedules its removal ten seconds later on the
 * main thread. A click goes through onSkipViewClick, which notifies callback, clears
 * isSkipViewShown, removes the view and finishes the activity.
 */
package app.ad.adfree

import android.app.Activity
import android.app.Application
import android.content.Context
import android.graphics.PixelFormat
import android.util.DisplayMetrics
import android.view.Display
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import ads.manager.report.AdFreePrivilegeEvents
import ads.manager.report.InviteVideoEvents
import app.pandora.AnalyticsTracker
import com.bumptech.glide.Glide
import com.meta.box.ad.R
import java.lang.ref.WeakReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.context.GlobalContext
import timber.log.Timber

class AdFreeObserver(
    @JvmField val activityRef: WeakReference<AppCompatActivity>,
    @JvmField val gamePackageName: String,
    isNormalUser: Boolean,
    @JvmField val adType: String,
    val isInviteUser: Boolean
) {
    @JvmField var callback: ActionCallback? = null
    var skipView: View? = null
    /**
     * Filled once in init and reused by every addView call, so each showing gets the same size,
     * position and flags.
     */
    val layoutParams = WindowManager.LayoutParams()
    /**
     * Declared before the init block so it is resolved before init reads the stored image URL from
     * it.
     */
    @JvmField val config: AdFreeHelper = buildParam()
    /**
     * Fully qualified class names compared in isActivityAllowed; the view is never added over an
     * activity whose class is listed here.
     */
    var excludedActivities = arrayListOf(
        "com.meta.box.ui.main.MainActivity",
        "com.meta.box.ui.web.WebActivity",
        "com.meta.box.ui.splash.HotSplashActivity",
        "com.meta.box.wxapi.WXEntryActivity",
        "com.tencent.tauth.AuthActivity",
        "com.meta.box.wxapi.WXPayEntryActivity",
        "com.meta.box.qqapi.QQPayCallbackActivity"
    )
    @JvmField var isSkipViewShown = false
    @JvmField var targetActivity: Activity? = null

    @JvmField var lifecycleCallbacks: Application.ActivityLifecycleCallbacks? = null

    init {
        if (isInviteUser) {
            skipView = LayoutInflater.from(activityRef.get()?.application).inflate(
                R.layout.view_invite_user,
                null
            )
            skipView?.setOnClickListener(InviteClickListener(this))
            val imgInviteUser = skipView?.findViewById<ImageView>(R.id.img_invite_user)
            // An empty stored URL uses the bundled image. A URL that Glide fails to load shows the
            // same image through error().
            val imageUrl =
                config.adFreeStore.commonKv.getString(
                    "key_invite_user_for_no_ad_image_url", ""
                ) ?: ""
            if (imageUrl.isEmpty()) {
                imgInviteUser?.setBackgroundResource(R.mipmap.ic_invite_user)
            } else {
                imgInviteUser?.let {
                    Glide
                        .with(it)
                        .load(imageUrl)
                        .error(R.mipmap.ic_invite_user)
                        .into(it)
                }
            }
        } else {
            skipView = LayoutInflater.from(activityRef.get()?.application).inflate(
                R.layout.view_ad_free,
                null
            )
            skipView?.setOnClickListener(FloatRemoveClickListener(this))
        }
        // Portrait unless the real display is wider than it is tall
        val isVertical: Boolean = activityRef.get()?.let { context ->
            val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val display: Display? = windowManager.defaultDisplay
            val metrics: DisplayMetrics? = if (display != null) {
                try {
                    DisplayMetrics().also { display.getRealMetrics(it) }
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
            } else {
                null
            }
            val size = metrics?.let { intArrayOf(it.widthPixels, it.heightPixels) }
            size == null || size[0] <= size[1]
        } ?: true
        // In landscape the width is taken as the vertical extent, so the offset below is always
        // measured along the longer side.
        val screenHeight: Int? =
            if (isVertical) {
                activityRef.get()?.resources?.displayMetrics?.heightPixels
            } else {
                activityRef.get()?.resources?.displayMetrics?.widthPixels
            }
        val bottomMargin = activityRef.get().dpToPx(140f, 210)
        if (screenHeight == null) {
            layoutParams.y = bottomMargin
        } else {
            // The y offset counts from the top edge because gravity is TOP. Example: height 2340
            // px at density 3 gives bottomMargin 3*140+0.5 = 420, so y = 1920.
            layoutParams.y = screenHeight - bottomMargin
        }
        layoutParams.x = activityRef.get().dpToPx(14f, 30)
        layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION
        layoutParams.format = PixelFormat.RGBA_8888
        layoutParams.gravity = Gravity.LEFT or Gravity.TOP

        layoutParams.width = activityRef.get().dpToPx(81f, 170)
        layoutParams.height = activityRef.get().dpToPx(72f, 150)

        // Touches outside the view reach the window below, and the view never takes focus, so the
        // underlying screen keeps its input.
        layoutParams.flags =
            (WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                    or WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                    or WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                    or WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR)

        if (adType == "8") {
            addSkipView(activityRef.get())
        }
        if (lifecycleCallbacks == null) {
            val callbacks = AdFreeLifecycleCallbacks(this)
            lifecycleCallbacks = callbacks
            activityRef.get()?.application?.registerActivityLifecycleCallbacks(callbacks)
        }
    }

    /**
     * Rounds to the nearest pixel by adding 0.5 before truncation. For example, 81 dp at density
     * 2.75 gives 222.75+0.5 = 223.25, which becomes 223. The fixed pixel default is returned when
     * there is no activity.
     */
    private fun AppCompatActivity?.dpToPx(dp: Float, defaultPixels: Int): Int {
        val activity = this
        return if (activity == null) {
            defaultPixels
        } else {
            (activity.resources.displayMetrics.density * dp + 0.5f).toInt()
        }
    }

    private fun buildParam(): AdFreeHelper {
        // GlobalContext.get() throws if Koin has not been started, so construction needs the DI
        // container to be running.
        val koinApp = GlobalContext.get()
        return koinApp.get<AdFreeHelper>()
    }

    fun addSkipView(activity: Activity?) {
        val view = skipView ?: return
        if (!isActivityAllowed(activity)) return
        if (targetActivity == null && (activityRef as Any) != activity) {
            targetActivity = activity
        }
        isSkipViewShown = true
        if (isInviteUser) {
            AnalyticsTracker.send(InviteVideoEvents.SHOW, mapOf("gamepkg" to gamePackageName))
        } else {
            AnalyticsTracker.send(AdFreePrivilegeEvents.SHOW, mapOf("gamepkg" to gamePackageName))
        }
        // runCatching swallows any failure from addView, such as an activity whose window is
        // already gone. isSkipViewShown stays true in that case.
        activity?.runCatching {
            windowManager?.addView(view, layoutParams)
        }
        // Remove the floating view again after ten seconds
        GlobalScope.launch(Dispatchers.IO) {
            Timber.d("ad_free_延时处理")
            delay(10000L)
            Timber.d("ad_free_延时处理结束")
            // The removal is switched back to the main thread because the window manager must be
            // touched from the UI thread.
            withContext(Dispatchers.Main) {
                removeSkipView(activity)
            }
        }
    }

    fun isActivityAllowed(activity: Activity?): Boolean {
        val className = activity?.javaClass?.name
        // A null activity counts as allowed.
        return className == null || !excludedActivities.contains(className)
    }

    fun removeSkipView(activity: Activity?) {
        val view = skipView ?: return
        activity?.runCatching {
            // Failures here, for example when the click and the ten-second timer both remove the
            // view, are swallowed by runCatching.
            windowManager?.removeViewImmediate(view)
        }
    }

    companion object {
        // Handles a click on the floating view: notifies the callback, hides the view and closes the activity
        @JvmStatic
        fun onSkipViewClick(observer: AdFreeObserver, activity: Activity?) {
            observer.callback?.onAction()
            observer.isSkipViewShown = false
            observer.removeSkipView(activity)
            activity?.finish()
        }
    }
}
