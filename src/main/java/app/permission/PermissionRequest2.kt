/*
 * Checks Android runtime permissions for a FragmentActivity and requests the missing ones; a
 * fluent Builder collects the settings and its request() builds a PermissionRequest2 and starts
 * it. request() expands each PermissionType into raw permission strings. It calls onGranted at
 * once when nothing is missing, and otherwise shows a rationale dialog first or goes straight to
 * requestPermissions. requestPermissions shows a PermissionDialogFragment and waits for its
 * fragment result. A denial ends in onDenied, or first in a dialog pointing to the app settings.
 */
package app.permission

import com.meta.box.ui.dialog.setTitle
import com.meta.box.ui.dialog.setContent
import com.meta.box.ui.dialog.setLeftButton
import com.meta.box.ui.dialog.setRightButton
import com.meta.box.ui.dialog.setLeftButtonClick
import com.meta.box.ui.dialog.setRightButtonClick
import android.os.Bundle
import app.util.CacheCleaner
import androidx.core.app.ActivityCompat
import androidx.core.content.PermissionChecker
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentResultListener
import com.meta.box.ui.dialog.SimpleDialogFragment
import com.meta.box.ui.permission.PermissionDialogFragment
import com.meta.box.ui.permission.PermissionDialogFragmentArgs

/**
 * The constructor is private, so instances come only from Builder.request().
 */
class PermissionRequest2 private constructor(
    private val activity: FragmentActivity,
    private val permissions: ArrayList<PermissionType>,
    private val showRationale: Boolean,
    private val showSettings: Boolean,
    private val onGranted: () -> Unit,
    @JvmField val onDenied: () -> Unit,
    private val source: String?
) {

    /**
     * Callbacks default to no-op lambdas, so request() works even if onGranted or onDenied was
     * never set.
     */
    class Builder(private val activity: FragmentActivity) {

        private object NoOpAction {
            val alternateCallback: () -> Unit = {}
            val defaultCallback: () -> Unit = {}
        }

        private object EmptyListFactory {
            val instance: () -> ArrayList<PermissionType> = { arrayListOf() }
        }

        /**
         * Created on first access; addPermissions appends, so repeated calls accumulate and
         * duplicate types are kept.
         */
        private val permissions: ArrayList<PermissionType> by lazy(EmptyListFactory.instance)
        private var grantedCallback: () -> Unit = NoOpAction.alternateCallback
        private var deniedCallback: () -> Unit = NoOpAction.defaultCallback

        /**
         * Set directly as properties, since these two flags have no fluent setters.
         */
        var showSettings = false
        var showRationale = false

        var source: String? = null

        fun source(source: String?): Builder {
            this.source = source
            return this
        }

        fun onDenied(deniedCallback: () -> Unit): Builder {
            this.deniedCallback = deniedCallback
            return this
        }

        fun onGranted(grantedCallback: () -> Unit): Builder {
            this.grantedCallback = grantedCallback
            return this
        }

        fun addPermissions(vararg permissions: PermissionType): Builder {
            this.permissions.addAll(permissions)
            return this
        }

        /**
         * Each call builds a new PermissionRequest2 that shares this builder's permission list
         * instance.
         */
        fun request() {
            PermissionRequest2(
                activity = activity,
                permissions = permissions,
                showRationale = showRationale,
                showSettings = showSettings,
                onGranted = grantedCallback,
                onDenied = deniedCallback,
                source = source
            ).request()
        }
    }

    /**
     * Recomputed on every read and lists only types with at least one ungranted permission; for
     * example, with A granted and B and C missing it yields 《B》和《C》.
     */
    private val permissionNames: String
        get() = buildString {
            permissions.forEach { permission ->
                val granted = permission.permissions.all { permission ->
                    PermissionChecker.checkSelfPermission(
                        activity,
                        permission
                    ) == PermissionChecker.PERMISSION_GRANTED
                }
                if (!granted) {
                    // The builder is empty only before the first label, so the separator goes
                    // between labels and never in front.
                    if (this.isNotEmpty()) {
                        append("和")
                    }
                    append("《${permission.label}》")
                }
            }
        }

    private fun request() {
        // Fails fast before any check, so no dialog is shown on a destroyed activity.
        if (activity.isDestroyed) {
            throw IllegalStateException("fragment is destroyed")
        }

        if (permissions.isNotEmpty()) {
            // Flattens the types into raw permission strings; a permission named by two types
            // appears twice.
            val permissions = permissions.flatMap { permissionType ->
                return@flatMap buildList {
                    addAll(permissionType.permissions.toList())
                }
            }
            val deniedPermissions = permissions.filter { permission ->
                val granted = PermissionChecker.checkSelfPermission(activity, permission)
                return@filter granted != PermissionChecker.PERMISSION_GRANTED
            }
            // When every permission is already granted, the success callback runs without any
            // dialog.
            if (deniedPermissions.isEmpty()) {
                onGranted()
            } else {
                if (showRationale) {
                    // The rationale dialog appears only if at least one denied permission asks for
                    // a rationale, yet it passes on the whole denied list.
                    val needRationales = deniedPermissions.filter {
                        ActivityCompat.shouldShowRequestPermissionRationale(
                            activity,
                            it
                        )
                    }
                    if (needRationales.isNotEmpty()) {
                        showRationaleDialog(deniedPermissions)
                        // Returning here leaves the real request to the dialog's right button.
                        return
                    }
                }
                requestPermissions(deniedPermissions)
            }
        } else {
            // An empty permission list counts as granted.
            onGranted()
        }
    }

    /**
     * The left button ends the flow with onDenied; the right button requests the same denied list
     * again.
     */
    private fun showRationaleDialog(deniedPermissions: List<String>) {
        val builder = SimpleDialogFragment.Builder()
        builder.setTitle(null)
        // The names are read when the dialog text is built, so they reflect the grant state at
        // that moment.
        builder.setContent("为保证您正常使用此功能，需要获取您的${permissionNames}使用权限。")
        builder.setLeftButton("取消")
        builder.setRightButton("去打开")
        builder.setLeftButtonClick {
            onDenied()
        }
        builder.setRightButtonClick {
            requestPermissions(deniedPermissions)
        }
        builder.show(activity, "PermissionRequest-showRationaleDialog")
    }

    /**
     * Both buttons end in onDenied, so the caller sees a denial even after the settings call on
     * the right button.
     */
    private fun showOpenAppSetting() {
        val builder = SimpleDialogFragment.Builder()
        builder.setTitle("提示")
        builder.setLeftButton("取消")
        builder.setRightButton("去设置")
        builder.setContent("为保证您正常使用此功能，需要您在应用权限管理页面打开${permissionNames}使用权限。")
        builder.setLeftButtonClick {
            onDenied()
        }
        builder.setRightButtonClick {
            CacheCleaner.openPermissionSettings(activity)
            onDenied()
        }
        builder.show(activity, "PermissionRequest-showGoAppSystemSettingDialog")
    }

    /**
     * Reacts only to its own request key and clears its registration before calling back, so one
     * registration delivers one result; a missing boolean counts as denied.
     */
    private class PermissionResultListener(
        private val fragmentManager: FragmentManager,
        private val onRequestResultCallback: (granted: Boolean) -> Unit
    ) : FragmentResultListener {
        override fun onFragmentResult(requestKey: String, result: Bundle) {
            if (requestKey == "PermissionDialogFragment_REQUEST_KEY_PERMISSION") {
                fragmentManager.clearFragmentResultListener(requestKey)
                val granted = result.getBoolean(PermissionDialogFragment.KEY_PERMISSION_RESULT, false)
                onRequestResultCallback.invoke(granted)
            }
        }
    }

    /**
     * The dialog is shown first and the result listener is then registered with the activity as
     * lifecycle owner, under the same key that PermissionResultListener checks.
     */
    fun requestPermissions(deniedPermissions: List<String>) {
        val fragmentManager = activity.supportFragmentManager
        val fragment = PermissionDialogFragment()
        fragment.arguments =
            PermissionDialogFragmentArgs(deniedPermissions.toTypedArray(), source).toBundle()
        fragment.show(fragmentManager, "request_permission_dialog_fragment")
        fragmentManager.setFragmentResultListener(
            "PermissionDialogFragment_REQUEST_KEY_PERMISSION",
            activity,
            PermissionResultListener(fragmentManager) { granted: Boolean ->
                if (granted) {
                    onGranted()
                } else {
                    // Permanently denied permissions can only be granted from the system settings
                    val canShowSystemSettingDialog = showSettings && deniedPermissions.any { permission: String ->
                        !ActivityCompat.shouldShowRequestPermissionRationale(
                            activity,
                            permission
                        )
                    }
                    if (canShowSystemSettingDialog) {
                        showOpenAppSetting()
                    } else {
                        onDenied()
                    }
                }
            }
        )
    }
}
