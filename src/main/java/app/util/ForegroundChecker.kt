/*
 * Decides whether the app is visibly in use: the app must be on top, judged by process importance
 * below API 23 and by the top running task from 23 on, and the screen must be interactive and not
 * behind the keyguard. A separate reflection helper finds a declared field by walking up the
 * superclass chain.
 */
package app.util

import android.app.ActivityManager
import android.app.KeyguardManager
import android.content.Context
import android.os.Build
import android.os.PowerManager
import android.text.TextUtils
import java.lang.reflect.Field

object ForegroundChecker {
    fun isAppInForeground(context: Context): Boolean {
        var isForeground = false

        //<editor-fold desc="判断是否在前台">
        isForeground = if (Build.VERSION.SDK_INT < 23) {
            val activityManager =
                context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            var isBackground = false
            // Matching is by name prefix, so sub-processes named after the package count too. If
            // no process matches, or all matching ones are service-importance, isBackground stays
            // false and the screen check alone decides; it ends true only when the last
            // non-skipped match was background.
            for (appProcess in activityManager.runningAppProcesses) {
                if (!appProcess.processName.startsWith(context.packageName)) {
                    continue
                }
                // 服务进程跳过；后台进程标记为后台；其他重要性视为非后台并结束判断
                if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_SERVICE) {
                    continue
                }
                @Suppress("DEPRECATION")
                if (appProcess.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_BACKGROUND) {
                    isBackground = false
                    break
                }
                isBackground = true
            }
            var isForeground = false
            // Not being in the background is not enough: the screen must be interactive and the
            // keyguard unlocked.
            if (!isBackground) {
                val powerManager = context.getSystemService(Context.POWER_SERVICE) as PowerManager
                if (powerManager.isInteractive) {
                    val keyguardManager =
                        context.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
                    if (!keyguardManager.isKeyguardLocked) {
                        isForeground = true
                    }
                }
            }
            isForeground
        } else {
            val pkgName = context.packageName
            val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager?
            var isForeground = false
            if (am != null) {
                var lists: List<ActivityManager.RunningTaskInfo?>? = null
                // Asks only for the most recent task; its top activity's package must equal this
                // app's package name.
                lists = am.getRunningTasks(1)
                if (!lists.isNullOrEmpty()) {
                    val topActivity = lists[0]!!.topActivity
                    if (topActivity != null) {
                        if (!TextUtils.isEmpty(pkgName) && pkgName == topActivity.packageName) {
                            val powerManager =
                                context.getSystemService(Context.POWER_SERVICE) as PowerManager
                            if (powerManager.isInteractive) {
                                val keyguardManager =
                                    context.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
                                if (!keyguardManager.isKeyguardLocked) {
                                    isForeground = true
                                }
                            }
                        }
                    }
                }
            }
            isForeground
        }
        //</editor-fold>
        return isForeground
    }

    /**
     * Returns the first field with that name declared on clazz or any superclass, whatever its
     * visibility; the walk ends with null once superclass returns null past the root. Any
     * exception from getDeclaredField, not only a missing field, moves the search one class up.
     */
    fun findDeclaredField(clazz: Class<*>?, fieldName: String?): Field? {
        return if (clazz == null) {
            null
        } else try {
            clazz.getDeclaredField(fieldName)
        } catch (e: Exception) {
            findDeclaredField(clazz.superclass, fieldName)
        }
    }
}
