package com.meta.box.ui.base

import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * A list adapter whose rows are view bindings made by [viewBinding].
 */
abstract class BaseAdapter<T, VB : ViewBinding> @JvmOverloads constructor(data: MutableList<T>? = null) :
    BaseQuickAdapter<T, BaseVBViewHolder<VB>>(0, data) {

    abstract fun viewBinding(parent: ViewGroup, viewType: Int): VB

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseVBViewHolder<VB> =
        BaseVBViewHolder(viewBinding(parent, viewType))

    /** Shows [data] (all rows so far) in place of the current rows, on the main thread. */
    suspend fun submitData(data: List<T>?, forceUpdate: Boolean = false) {
        withContext(Dispatchers.Main) { setList(data?.toMutableList()) }
    }
}
