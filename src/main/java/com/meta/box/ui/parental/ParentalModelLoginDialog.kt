package com.meta.box.ui.parental

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.findNavController
import com.meta.box.data.model.LoginSource
import com.meta.box.ui.login.LoginFragmentArgs
import com.zalvovan.ant.R

/**
 * Told to a guest on a device whose parental guard belongs to an account: log in with it.
 */
class ParentalModelLoginDialog : DialogFragment() {

    companion object {
        @JvmField
        var isShowing: Boolean = false
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val profile = arguments?.let { ParentalModelLoginDialogArgs.fromBundle(it) }?.userProfile
        return AlertDialog.Builder(requireContext())
            .setTitle(R.string.parental_login_title)
            .setMessage(getString(R.string.parental_login_content, profile?.nickname.orEmpty()))
            .setNegativeButton(R.string.dialog_cancel, null)
            .setPositiveButton(R.string.click_login) { _, _ ->
                val parent = parentFragment ?: return@setPositiveButton
                parent.findNavController().navigate(R.id.login, LoginFragmentArgs(null, R.id.main, LoginSource.OTHER).toBundle())
            }
            .create()
    }

    override fun onDismiss(dialog: DialogInterface) {
        isShowing = false
        super.onDismiss(dialog)
    }
}
