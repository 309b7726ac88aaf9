/*
 * Binds each build-config name to a row showing the name, the runtime type of the value
 * ValueResolver returns for it, and an editable field holding that value. Names in selectStatus
 * get a light grey background. Because rows are recycled, each EditText keeps its current
 * ValueTextWatcher in its tag, so convert can detach the old watcher before setText and attach a
 * new one for the new item.
 */
package com.meta.box.ui.developer.adapter

import android.annotation.SuppressLint
import android.graphics.Color
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.ViewGroup
import app.startup.diagnostics.ValueResolver
import com.meta.box.databinding.AdapterDeveloperBuildConfigBinding
import com.meta.box.ui.base.BaseAdapter
import com.meta.box.ui.base.BaseVBViewHolder
import timber.log.Timber

class BuildConfigAdapter : BaseAdapter<String, AdapterDeveloperBuildConfigBinding>() {

    /**
     * Contents are copied in by updateSelectStatus, so later changes to the caller's set don't
     * affect highlighting.
     */
    private var selectStatus: MutableSet<String> = mutableSetOf()

    /**
     * Replaces the whole selection and rebinds every row, since any row's background may change.
     */
    fun updateSelectStatus(status: MutableSet<String>) {
        selectStatus.clear()
        selectStatus.addAll(status)
        notifyDataSetChanged()
    }

    @SuppressLint("SetTextI18n")
    override fun convert(
        holder: BaseVBViewHolder<AdapterDeveloperBuildConfigBinding>,
        item: String
    ) {
        val value = ValueResolver.resolve(item)
        // A null value shows as "(null)", while a Boolean shows as, for example, "DEBUG" then
        // "(Boolean)" on the next line.
        holder.binding.tvName.text = "${item}\r\n(${value?.javaClass?.simpleName})"

        if (selectStatus.contains(item)) {
            holder.binding.tvName.setBackgroundColor(Color.parseColor("#EEEEEE"))
        } else {
            holder.binding.tvName.setBackgroundColor(Color.TRANSPARENT)
        }
        // Removing the previous row's watcher keeps the coming setText from reporting the new
        // item's value to the old item.
        if (holder.binding.etValue.tag is TextWatcher) {
            holder.binding.etValue.removeTextChangedListener(
                holder.binding.etValue.tag as TextWatcher
            )
        }
        val valueString = value?.toString() ?: ""
        Timber.d("name:${item}, value: $valueString")
        holder.binding.etValue.setText(valueString)
        // The watcher is attached only after setText, so filling in the current value does not
        // trigger it.
        val valueTextWatcher = ValueTextWatcher(value, item, holder)
        holder.binding.etValue.addTextChangedListener(valueTextWatcher)
        holder.binding.etValue.tag = valueTextWatcher
    }

    override fun viewBinding(parent: ViewGroup, viewType: Int): AdapterDeveloperBuildConfigBinding {
        return AdapterDeveloperBuildConfigBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
    }
}
