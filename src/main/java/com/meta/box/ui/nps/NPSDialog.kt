package com.meta.box.ui.nps

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.navArgs
import app.navigation.WebNavigator
import com.zalvovan.ant.R

/**
 * The satisfaction survey shown on return from a game: "willing" opens the survey page when jumping
 * is enabled.
 */
class NPSDialog : DialogFragment() {

    private val args by navArgs<NPSDialogArgs>()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.nps_dialog_title)
            .setMessage(R.string.nps_dialog_content)
            .setNegativeButton(R.string.nps_dialog_un_willing, null)
            .setPositiveButton(R.string.nps_dialog_willing) { _, _ ->
                if (args.enableJump && args.jumpUrl.isNotEmpty()) {
                    WebNavigator.navigateToWeb(requireParentFragment(), getString(R.string.nps_dialog_title), args.jumpUrl, true)
                }
            }
            .create()
}
