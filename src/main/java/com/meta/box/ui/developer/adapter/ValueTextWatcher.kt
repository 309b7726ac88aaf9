package com.meta.box.ui.developer.adapter

import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import app.startup.diagnostics.DevOverrides
import com.meta.box.databinding.AdapterDeveloperBuildConfigBinding
import com.meta.box.ui.base.BaseVBViewHolder

/**
 * Takes what a developer types for a build constant as its setting (DevOverrides, written into the settings the app
 * reads at once, the built value too when it is typed back); the row's value field is green while it differs from the
 * built value.
 */
class ValueTextWatcher(
    private val value: Any?,
    private val name: String,
    private val holder: BaseVBViewHolder<AdapterDeveloperBuildConfigBinding>,
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        val text = s?.toString() ?: return
        DevOverrides.setOverride(name, text)
        DevOverrides.apply()
        holder.binding.etValue.setBackgroundColor(if (text == value?.toString()) Color.TRANSPARENT else 0xFFB2DFDB.toInt())
    }
}
