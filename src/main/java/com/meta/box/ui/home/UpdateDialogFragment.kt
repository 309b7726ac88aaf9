/*
 * Shows an update prompt built from an UpdateInfo held in the fragment arguments, and reports
 * every user action as an analytics event carrying the info's event map. Launcher.show packs the
 * info into a bundle through UpdateDialogFragmentArgs, and init reads it back, so the dialog needs
 * those arguments set before it is shown. The install button opens the package installer for an
 * already downloaded APK. Then, on EMUI with Android 8.0 or later, it checks after a short delay
 * whether the app may install packages.
 */
package com.meta.box.ui.home

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.annotation.RequiresApi
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.analytics2.EventNames
import app.download.ApkPaths
import app.pandora.AnalyticsTracker as EventHelper
import app.util.DeviceInfoUtil
import com.meta.box.util.extension.setOnThrottledClickListener as setOnClickAction
import com.bumptech.glide.Glide
import com.meta.box.data.model.UpdateInfo
import com.meta.box.databinding.DialogUpdateBinding
import com.meta.box.databinding.ItemUpdateBinding
import com.meta.box.ui.base.BaseDialogFragment
import com.meta.box.util.property.LifecycleViewBindingProperty
import com.meta.p4n.a3.p4n_c2e_s4w.flux.ServerType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

//更新dialog
class UpdateDialogFragment : BaseDialogFragment() {

    companion object Launcher {
        /**
         * The dialog is attached to the child fragment manager of the given fragment under the tag
         * "update", so it lives and dies with that fragment.
         */
        fun show(fragment: Fragment, updateInfo: UpdateInfo) {
            val dialog = UpdateDialogFragment()
            dialog.arguments = UpdateDialogFragmentArgs(updateInfo).toBundle()
            dialog.show(fragment.childFragmentManager, "update")
        }

        private var isShowedUpdate = false
    }

    override val binding: DialogUpdateBinding by LifecycleViewBindingProperty {
        DialogUpdateBinding.inflate(viewBindingLayoutInflater())
    }

    override fun init() {
        val updateInfo = UpdateDialogFragmentArgs.fromBundle(requireArguments()).updateInfo
        val eventParams = updateInfo.updateEventMap
        // An update strategy of 1 stops the dialog from closing on back press or outside touch,
        // and turns the left button into an exit that also finishes the host activity.
        val isForce = updateInfo.updateStrategy == 1
        dialog?.setCanceledOnTouchOutside(!isForce)
        dialog?.setCancelable(!isForce)
        // This is reached only by back press or outside touch, which the two lines above allow
        // only in the non-forced case.
        dialog?.setOnCancelListener {
            EventHelper.newEvent(EventNames.updateDialogClickClose)
                .putParams(eventParams).send()
        }
        binding.tvTitle.text = updateInfo.title

        binding.tvOut.text = if (isForce) "退出App" else "取消更新"
        binding.tvOut.setOnClickListener {
            EventHelper.newEvent(
                if (isForce) EventNames.updateDialogClickDismiss
                else EventNames.updateDialogClickIgnore
            )
                .putParams(eventParams).send()
            dismissAllowingStateLoss()
            if (isForce) {
                activity?.finish()
            }
        }
        binding.tvUpdate.setOnClickAction {
            EventHelper.newEvent(EventNames.updateDialogClickInstall)
                .putParams(eventParams).send()
            val context = this.requireContext()
            val file = ApkPaths.updateApkFile
            // The installer is launched only when the file exists and its name ends in ".apk";
            // otherwise the click just logs the event and runs the EMUI check.
            val isExitApk = file.exists() && file.name.substringAfterLast('.', "") == "apk"
            if (isExitApk) {
                val intent = Intent(Intent.ACTION_VIEW)
                // Before Android 7.0 a plain file URI is used. From 7.0 on, the file goes through
                // a FileProvider whose authority is the package name plus ".fileprovider", and the
                // read-permission flag lets the installer open it.
                val data = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                    Uri.fromFile(file)
                } else {
                    FileProvider.getUriForFile(
                        context, "${context.applicationContext.packageName}.fileprovider", file
                    )
                }
                intent.setDataAndType(data, "application/vnd.android.package-archive")
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(intent)
            }

            if ((DeviceInfoUtil.getRomType() == DeviceInfoUtil.RomType.EMUI) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                compatEmui()
            }
        }

        (updateInfo.updateDescription ?: "")
            .split("\n").forEach {
            val contentBinding = ItemUpdateBinding.inflate(layoutInflater)
            contentBinding.tvContent.text = it
            binding.llUpdateInfo.addView(contentBinding.root)
        }
        // Glide.with(this) ties the GIF request to this fragment's lifecycle.
        Glide.with(this)
            .asGif().load("https://cdn.example/1622792897567_312.png")
            .into(binding.ivRocket)

        EventHelper.newEvent(EventNames.updateDialogShow)
            .putParams(eventParams).send()

    }

    @RequiresApi(Build.VERSION_CODES.O)
    fun compatEmui() = viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
        delay(200)
        if (!isResumed) return@launch //activity已onPause
        val canInstall = requireContext().packageManager.canRequestPackageInstalls()
        if (!canInstall) {
            // When install permission is missing, the unknown-sources settings page for this
            // package is opened, with the package name taken from ServerType.context.
            var packageUri = Uri.parse("package:" + ServerType.context.packageName)
            var intent = Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageUri)
            startActivity(intent)
        }

    }

    /**
     * Left empty because all content comes from the arguments read in init.
     */
    override fun loadFirstData() {
    }
}
