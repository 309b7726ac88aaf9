package com.meta.box.ui.developer.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.dev.model.DevAction
import com.meta.box.databinding.AdapterDeveloperActionBinding
import com.meta.box.ui.base.BaseAdapter
import com.meta.box.ui.base.BaseVBViewHolder

/** The developer page's actions, a row each with its name. */
class ActionAdapter : BaseAdapter<DevAction, AdapterDeveloperActionBinding>() {

    override fun convert(holder: BaseVBViewHolder<AdapterDeveloperActionBinding>, item: DevAction) {
        holder.binding.tvName.text = item.name
    }

    override fun viewBinding(parent: ViewGroup, viewType: Int): AdapterDeveloperActionBinding {
        return AdapterDeveloperActionBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    }
}
