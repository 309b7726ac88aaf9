package com.meta.box.ui.base

import androidx.viewbinding.ViewBinding
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * A row holding its view binding: viewBinding (Java: getViewBinding(); BRVAH's own getBinding() is
 * for data binding), binding in Kotlin.
 */
open class BaseVBViewHolder<VB : ViewBinding>(val viewBinding: VB) : BaseViewHolder(viewBinding.root) {
    @get:JvmName("binding")
    val binding: VB
        get() = viewBinding
}
