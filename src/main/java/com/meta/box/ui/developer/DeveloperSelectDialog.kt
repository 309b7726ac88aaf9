package com.meta.box.ui.developer

import android.app.AlertDialog
import android.widget.EditText
import androidx.fragment.app.Fragment

/**
 * The developer pages' picker: the given choices, and with [canInput] a field for a value of one's own; the chosen
 * value goes to [lambda].
 */
object DeveloperSelectDialog {

    fun show(
        fragment: Fragment,
        title: String,
        desc: String?,
        showSelectItem: List<String>?,
        canInput: Boolean = false,
        lambda: (String?) -> Any?,
    ) {
        val items = showSelectItem.orEmpty().toTypedArray()
        val builder = AlertDialog.Builder(fragment.requireContext())
            .setTitle(if (desc.isNullOrEmpty()) title else "$title\n$desc")
            .setItems(items) { _, which -> lambda(items[which]) }
        if (canInput) {
            val input = EditText(fragment.requireContext())
            builder.setView(input).setPositiveButton("确定") { _, _ -> lambda(input.text.toString()) }
        }
        builder.show()
    }
}
