package com.meta.box.ui.pswd

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import com.zalvovan.ant.R

/**
 * Asks before logging out; the answer goes to the activity's fragment manager under the dialog's
 * tag, as a boolean under that same key.
 */
abstract class LogoutTipsDialogFragment(private val titleRes: Int, private val contentRes: Int, private val confirmRes: Int) : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setTitle(titleRes)
            .setMessage(contentRes)
            .setNegativeButton(R.string.dialog_cancel) { _, _ -> sendResult(false) }
            .setPositiveButton(confirmRes) { _, _ -> sendResult(true) }
            .create()

    private fun sendResult(confirmed: Boolean) {
        val key = tag ?: return
        requireActivity().supportFragmentManager.setFragmentResult(key, bundleOf(key to confirmed))
    }
}

class GuestAccountLogoutTipsDialogFragment :
    LogoutTipsDialogFragment(R.string.logout_guest_tips_title, R.string.logout_guest_tips_content, R.string.logout_guest_tips_confirm)

class RealAccountLogoutTipsDialogFragment :
    LogoutTipsDialogFragment(R.string.logout_confirm, R.string.logout_real_tips_content, R.string.dialog_confirm)
