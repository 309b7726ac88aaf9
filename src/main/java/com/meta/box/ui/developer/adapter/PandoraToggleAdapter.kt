package com.meta.box.ui.developer.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import app.dev.model.PandoraToggleBean
import com.meta.box.databinding.AdapterDeveloperPandoraToggleBinding
import com.meta.box.ui.base.BaseAdapter
import com.meta.box.ui.base.BaseVBViewHolder

/**
 * The Pandora toggles with their local and online values; a row's value field takes an override, and its choose
 * button hands the toggle to the listener with a callback that puts the chosen value in that field.
 */
class PandoraToggleAdapter : BaseAdapter<PandoraToggleBean, AdapterDeveloperPandoraToggleBinding>() {

    private var listener: ((PandoraToggleBean, (String) -> Unit) -> Unit)? = null

    fun setListener(listener: (PandoraToggleBean, (String) -> Unit) -> Unit) {
        this.listener = listener
    }

    @SuppressLint("SetTextI18n")
    override fun convert(holder: BaseVBViewHolder<AdapterDeveloperPandoraToggleBinding>, item: PandoraToggleBean) {
        holder.binding.tvName.text = "${item.name}(${item.key})\n${item.desc}"
        holder.binding.tvValue.text = "本地:${item.localValue}  线上:${item.onlineValue}"
        holder.binding.etPandoraValue.setText("")
        holder.binding.tvSelect.setOnClickListener {
            listener?.invoke(item) { holder.binding.etPandoraValue.setText(it) }
        }
    }

    override fun viewBinding(parent: ViewGroup, viewType: Int): AdapterDeveloperPandoraToggleBinding {
        return AdapterDeveloperPandoraToggleBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    }
}
