package com.meta.box.ui.developer.adapter

import android.text.Editable
import android.text.TextWatcher
import app.startup.diagnostics.DevOverrides
import com.meta.box.databinding.AdapterDeveloperBuildConfigBinding
import com.meta.box.ui.base.BaseVBViewHolder

/**
 * Takes what a developer types for a build constant as its setting (DevOverrides, written into the settings the app
 * reads at once); the row's value field turns green when it differs from the built value.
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
        if (text == value?.toString()) return
        DevOverrides.setOverride(name, text)
        DevOverrides.apply()
        holder.binding.etValue.setBackgroundColor(0xFFB2DFDB.toInt())
    }
}
