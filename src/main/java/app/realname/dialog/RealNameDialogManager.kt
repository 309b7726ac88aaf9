/*
 * Keeps real-name overlay dialogs attached to whichever activity is in front, and sends the user
 * into MainActivity for login, game pages or the real-name flow. onActivityResumed stores the
 * activity and, on its first run only, reads the process-wide list of window root views by
 * reflection. It then re-adds every dialog to the new activity's window manager through
 * checkDialogVisible. Several methods read resumedActivity or mAllWindowViews, so
 * onActivityResumed must have run before they are called.
 */
package app.realname.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.WindowManager
import app.account.storage.AppKvStore
import app.gametime.TimedSession
import app.lock.control.lockOnGame2AppCoroutine
import com.meta.box.data.model.LoginSource
import com.meta.box.ui.main.MainActivity
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.koin.core.context.GlobalContext

@SuppressLint("StaticFieldLeak")
object RealNameDialogManager {

    /** The name the Java login-flow actions use for this object. */
    @JvmField
    val instance = this

    /**
     * Set through setApplication; while it is null, the navigation methods do nothing.
     */
    @JvmField
    var application: Application? = null
    /**
     * Resolved from Koin on first use, so Koin must be started before clearLastGameName runs.
     */
    private val settingsStore: AppKvStore by lazy {
        GlobalContext.get().get<AppKvStore>()
    }
    var pendingCallback: (() -> Unit)? = null

    fun setApplication(app: Application) {
        application = app
        timber.log.Timber.tag("real-name").d("setApplication")
    }

    /**
     * Holds the root views of the process's windows, read once on the first resume;
     * checkDialogVisible and removeAllDialogs use it to tell whether a dialog's view is attached.
     */
    lateinit var mAllWindowViews: MutableList<View>;
    var currentDialog: TimedSession? = null
    /**
     * Holds the overlay dialogs to carry across activity changes; each is re-added on resume, and
     * the list is emptied by removeAllDialogs.
     */
    @JvmField
    var dialogs = ArrayList<BaseWindowDialog>()
    lateinit var resumedActivity: Activity

    fun onActivityResumed(activity: Activity) {
        timber.log.Timber.e("\nreal-name activity.name ${activity.javaClass.simpleName}")

        resumedActivity = activity
        //通过反射获取所有窗口的 view
        if (!this@RealNameDialogManager::mAllWindowViews.isInitialized) {
            // The field's list reference is stored once, so later contains checks look at that
            // same object; on any reflection failure an empty list is used, and every dialog then
            // takes the add-only branch.
            mAllWindowViews = runCatching {
                val windowManagerGlobalClass =
                    Class.forName("android.view.WindowManagerGlobal")
                val viewsField = windowManagerGlobalClass.getDeclaredField("mViews")
                val instanceField =
                    windowManagerGlobalClass.getDeclaredField("sDefaultWindowManager")
                viewsField.isAccessible = true
                instanceField.isAccessible = true

                @Suppress("UNCHECKED_CAST")
                val views = viewsField[instanceField[null]] as ArrayList<View>
                views
            }.getOrElse { ArrayList<View>() }
        }
        // With no dialogs the method stops here, so the onWindowFocusChanged call at the end is
        // skipped too.
        if (dialogs.isEmpty()) {
            return
        }
        // Every dialog gets onRemoved before checkDialogVisible attaches it to the resumed
        // activity's window manager.
        for (dialog: BaseWindowDialog in dialogs) {
            dialog.onRemoved()
        }
        timber.log.Timber.tag("real-name").d("checkDialogVisible")
        checkDialogVisible()

        activity.onWindowFocusChanged(true)
    }

    private fun checkDialogVisible() {
        if (!this@RealNameDialogManager::mAllWindowViews.isInitialized || dialogs.isEmpty()) return

        // A view still in the global list is removed and then added again with fresh layout
        // params; a view not found there is only added.
        for (dialog: BaseWindowDialog in dialogs) {
            if (mAllWindowViews.contains(dialog.getView())) {
                resumedActivity.windowManager.removeViewSafely(dialog.getView())
                timber.log.Timber.tag("real-name").d("checkUpdate removeView-addView dialog = $dialog")
                resumedActivity.windowManager.addViewSafely(
                    dialog.getView(), dialog.createLayoutParams()
                )
            } else {
                timber.log.Timber.tag("real-name").d("mAllWindowViews not contains dialog()")
                resumedActivity.windowManager.addViewSafely(
                    dialog.getView(), dialog.createLayoutParams()
                )
            }
        }
    }

    /**
     * Starts MainActivity with jump action 2, the login source and the resumed activity's package
     * name.
     */
    fun jumpToLogin(source: LoginSource) {
        application?.let { context: Context ->
            val packageName = resumedActivity.packageName
            val intent = Intent(context, MainActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            // application is typed Application, which is never an Activity, so this branch always
            // adds FLAG_ACTIVITY_NEW_TASK.
            if (context !is Activity) {
                // 非 Activity 的 context 启动页面需要新任务栈
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            intent.putExtra(
                "KEY_JUMP_ACTION",
                2
            )
            intent.putExtra("KEY_LOGIN_SOURCE", source)
            intent.putExtra(
                "KEY_FROM_GAME_PACKAGE_NAME",
                packageName
            )
            context.startActivity(intent)
        }
    }

    /**
     * 跳转游戏主页
     */
    fun jumpToGameFromDialog() {
        // Works like jumpToLogin, but with jump action 7 and no login source.
        application?.let { context: Context ->
            val packageName = resumedActivity.packageName
            val intent = Intent(context, MainActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            if (context !is Activity) {
                // 非 Activity 的 context 启动页面需要新任务栈
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            intent.putExtra(
                "KEY_JUMP_ACTION",
                7
            )
            intent.putExtra(
                "KEY_FROM_GAME_PACKAGE_NAME",
                packageName
            )
            context.startActivity(intent)
        }
    }

    fun showRealNameDialog() {
        if (application == null) return

        // If the current session is active, it is released and the method returns, skipping
        // navigation, clearing and locking.
        currentDialog?.let {
            if (it.isActive()) {
                it.release()
                return
            }
        }
        //回主界面
        application?.let { context: Context ->
            val intent = Intent(context, MainActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            if (context !is Activity) {
                // 非 Activity 的 context 启动页面需要新任务栈
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
        // Clears the last game name and detaches and drops all dialogs, then runs
        // lockOnGame2AppCoroutine on GlobalScope so it does not depend on any activity.
        clearLastGameName()//清除关闭游戏上次使用清空
        removeAllDialogs()
        GlobalScope.launch {
            lockOnGame2AppCoroutine()
        }
    }

    /**
     * A null window manager is ignored, and any exception from addView is caught and dropped, so
     * callers cannot tell whether the view was attached; removeViewSafely behaves the same way.
     */
    fun WindowManager?.addViewSafely(view: View, layoutParams: WindowManager.LayoutParams) {
        this?.let {
            runCatching {
                it.addView(view, layoutParams)
            }
        }
    }

    fun WindowManager?.removeViewSafely(view: View) {
        this?.let {
            runCatching {
                it.removeView(view)
            }
        }
    }

    //清空dialog
    fun removeAllDialogs() {
        // Reads mAllWindowViews and resumedActivity, both lateinit and set only in
        // onActivityResumed.
        for (dialog: BaseWindowDialog in dialogs) {
            // Detached dialogs are skipped; the attached ones are removed and the list is cleared.
            if (!mAllWindowViews.contains(dialog.getView())) {
                continue
            }
            resumedActivity.windowManager.removeViewSafely(dialog.getView())
        }
        dialogs.clear()
    }

    fun clearLastGameName() {
        // Overwrites the stored last game name with an empty string in the id-card key-value
        // store.
        settingsStore.idCardStore.kv.putString("real_name_last_game", "")
    }
}
