package com.meta.box.ui.base

import androidx.recyclerview.widget.DiffUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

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

    /**
     * Shows [data] (all rows so far) in place of the current rows, on the main thread: as a diff
     * against the current rows, or all anew with [forceUpdate].
     */
    suspend fun submitData(data: List<T>?, forceUpdate: Boolean = false) {
        withContext(Dispatchers.Main) {
            if (forceUpdate || this@BaseMultipleAdapter.data.isEmpty()) setList(data?.toMutableList()) else setDiffNewData(data?.toMutableList())
        }
    }
}
