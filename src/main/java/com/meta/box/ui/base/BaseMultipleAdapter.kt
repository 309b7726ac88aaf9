package com.meta.box.ui.base

import androidx.recyclerview.widget.DiffUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * A list adapter with several row types, each made by the subclass in onCreateDefViewHolder;
 * list updates are diffed with [diffCallback].
 */
abstract class BaseMultipleAdapter<T, VH : BaseViewHolder> @JvmOverloads constructor(
    diffCallback: DiffUtil.ItemCallback<T>,
    data: MutableList<T>? = null,
) : BaseQuickAdapter<T, VH>(0, data) {

    init {
        setDiffCallback(diffCallback)
    }
}
