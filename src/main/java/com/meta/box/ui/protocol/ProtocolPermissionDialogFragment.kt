/*
 * Shows a non-cancelable, centred dialog that steps through runtime permissions in a fixed order:
 * phone state first, then location, and finally it dismisses itself and runs the callback. Each
 * step first checks whether its permission is already granted and, if so, moves straight to the
 * next step. If not, and PandoraToggle reports isTotalLegal, the step shows an explanation panel
 * with agree and disagree buttons. Otherwise it asks for the system permission directly and passes
 * a string resource as the source. Granting and denying both move the chain forward, and the
 * callback is reset to a no-op each time it runs.
 */
package com.meta.box.ui.protocol

import android.Manifest
import android.content.pm.PackageManager
import android.view.Gravity
import androidx.core.content.ContextCompat
import androidx.core.view.isInvisible
import com.meta.box.util.extension.setOnThrottledClickListener as setOnDebounceClickListener
import com.meta.box.util.extension.visible
import app.account.storage.AppKvStore
import app.permission.PermissionRequest2
import app.permission.PermissionType
import com.zalvovan.ant.R
import com.meta.box.databinding.DialogProtocolPermissionFragmentBinding
import com.meta.box.function.pandora.PandoraToggle
import com.meta.box.ui.base.BaseDialogFragment
import com.meta.box.util.property.LifecycleViewBindingProperty
import org.koin.android.ext.android.inject

class ProtocolPermissionDialogFragment : BaseDialogFragment() {

    companion object {
    }

    override val binding: DialogProtocolPermissionFragmentBinding by LifecycleViewBindingProperty {
        DialogProtocolPermissionFragmentBinding.inflate(viewBindingLayoutInflater())
    }

    private val metaKV: AppKvStore by inject()

    override fun init() {

        // The back button and taps outside cannot close the dialog, so it closes only through the
        // dismiss calls at the end of the chain.
        isCancelable = false

        // The chain starts at the phone state step.
        dealPhoneStatePermission()
    }

    override fun gravity(): Int = Gravity.CENTER

    override fun loadFirstData() {

    }

    /**
     * Callers assign this before the dialog finishes; it is replaced with an empty lambda after it
     * runs.
     */
    @JvmField
    var callback: () -> Unit = {}

    //外部储存权限
    private fun dealExternalPermission() {
        // If storage is already granted, no panel is shown and the flow goes straight on to phone
        // state.
        if (hasExternalPermission()) {
            dealPhoneStatePermission()
            return
        }

        binding.llExternalPermission.visible()
        binding.tvExternalAgree.setOnDebounceClickListener {
            // The panel is hidden before the system prompt, and both outcomes carry on to phone
            // state.
            binding.llExternalPermission.isInvisible = true
            PermissionRequest2.Builder(requireActivity())
                .addPermissions(PermissionType.EXTERNAL_STORAGE)
                .onGranted {
                    dealPhoneStatePermission()
                }
                .onDenied {
                    //权限被禁止
                    dealPhoneStatePermission()
                }
                .request()
        }

        binding.tvExternalDisagree.setOnDebounceClickListener {
            dealPhoneStatePermission()
        }
    }

    private fun hasExternalPermission(): Boolean {
        return PackageManager.PERMISSION_GRANTED == ContextCompat.checkSelfPermission(
            requireActivity(),
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
    }

    //手机状态权限
    fun dealPhoneStatePermission() {
        if (hasPhoneStatePermission()) {
            dealLocationPermission()
            return
        }

        // This toggle decides between the in-dialog explanation panel and an immediate system
        // request with a source text.
        if (PandoraToggle.INSTANCE.isTotalLegal()) {
            // The panels share one dialog, so a storage panel that is still showing is hidden
            // before the phone state panel appears.
            binding.llExternalPermission.isInvisible = true
            binding.llPhoneStatePermission.visible()
            binding.tvPhoneStateDisAgree.setOnDebounceClickListener {
                dealLocationPermission()
            }

            binding.tvPhoneStateAgree.setOnDebounceClickListener {
                binding.llPhoneStatePermission.isInvisible = true
                requestPhoneState()
            }
        } else {
            requestPhoneState(source = getString(R.string.permission_dialog_phonestate))
        }
    }

    private fun requestPhoneState(source: String? = null) {
        PermissionRequest2.Builder(requireActivity())
            .addPermissions(
                PermissionType.PHONE_STATE
            )
            .source(source)
            .onGranted {
                dealLocationPermission()
            }
            .onDenied {
                dealLocationPermission()
            }
            .request()
    }

    /**
     * Only READ_PHONE_STATE is checked, so the phone state step is skipped only when that
     * permission is already granted.
     */
    private fun hasPhoneStatePermission(): Boolean {
        return PackageManager.PERMISSION_GRANTED == ContextCompat.checkSelfPermission(
            requireActivity(),
            Manifest.permission.READ_PHONE_STATE
        )
    }

    //位置权限
    fun dealLocationPermission() {
        if (hasLocationPermission()) {
            dismissAllowingStateLoss()
            callback()
            callback = {}
            return
        }

        // This follows the same toggle split as the phone state step, with the location panel
        // replacing the phone state panel.
        if (PandoraToggle.INSTANCE.isTotalLegal()) {
            binding.llPhoneStatePermission.isInvisible = true

            binding.llLocationPermission.visible()
            // The request time is saved as soon as the panel appears, even if the user then
            // disagrees; on the agree path, requestLocation saves it again.
            metaKV.getLocationRequestTimer().saveRequestTime()
            // Disagreeing ends the dialog without any system request.
            binding.tvLocationDisAgree.setOnDebounceClickListener {
                dismissAllowingStateLoss()
                callback()
                callback = {}
            }

            binding.tvLocationAgree.setOnDebounceClickListener {
                binding.llLocationPermission.isInvisible = true
                requestLocation()
            }
        } else {
            requestLocation(source = getString(R.string.permissions_tip_location_desc))
        }
    }

    private fun requestLocation(source: String? = null) {
        metaKV.getLocationRequestTimer().saveRequestTime()
        PermissionRequest2.Builder(requireActivity())
            .addPermissions(
                PermissionType.COARSE_LOCATION,
                PermissionType.FINE_LOCATION
            )
            .source(source)
            .onGranted {
                // A grant and a denial finish the same way, so the callback runs whatever the user
                // chooses.
                callback()
                callback = {}
                dismissAllowingStateLoss()
            }
            .onDenied {
                callback()
                callback = {}
                dismissAllowingStateLoss()
            }
            .request()
    }

    private fun hasLocationPermission(): Boolean {
        // Only coarse location is checked, so a grant of coarse location alone is enough to skip
        // the location step.
        return PackageManager.PERMISSION_GRANTED == ContextCompat.checkSelfPermission(
            requireActivity(),
            Manifest.permission.ACCESS_COARSE_LOCATION
        )
    }
}
