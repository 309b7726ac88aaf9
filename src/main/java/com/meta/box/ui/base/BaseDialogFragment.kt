package com.meta.box.ui.base

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBinding
import app.args.property.ViewBindingHost
import com.meta.box.util.property.ViewBindingLifecycleOwner

/**
 * Base of the app's dialogs: a window without a frame of its own, sized by [gravity],
 * [marginHorizontal] and [windowHeight]; [init] runs on every new view, [loadFirstData] once.
 */
abstract class BaseDialogFragment : DialogFragment(), ViewBindingHost {

    abstract val binding: ViewBinding

    private var bindingLifecycleOwner: ViewBindingLifecycleOwner? = null

    private var firstDataLoaded = false

    abstract fun init()

    abstract fun loadFirstData()

    open fun gravity(): Int = Gravity.BOTTOM

    open fun marginHorizontal(context: Context): Int = 0

    /** No dim behind the dialog. */
    open fun isTransparent(): Boolean = false

    /** A height for the window; 0 keeps it wrapping its content. */
    open fun windowHeight(): Int = 0

    fun isBindingAvailable(): Boolean = bindingLifecycleOwner != null && view != null

    override fun viewBindingLifecycleOwner(): ViewBindingLifecycleOwner =
        bindingLifecycleOwner ?: ViewBindingLifecycleOwner().also { bindingLifecycleOwner = it }

    override fun viewBindingLayoutInflater(): LayoutInflater = layoutInflater

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        bindingLifecycleOwner = ViewBindingLifecycleOwner()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
        if (!firstDataLoaded) {
            firstDataLoaded = true
            loadFirstData()
        }
    }

    override fun onStart() {
        super.onStart()
        val window = dialog?.window ?: return
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val margin = marginHorizontal(requireContext())
        window.decorView.setPadding(margin, 0, margin, 0)
        val height = windowHeight()
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, if (height != 0) height else ViewGroup.LayoutParams.WRAP_CONTENT)
        window.setGravity(gravity())
        if (isTransparent()) {
            window.setDimAmount(0f)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        bindingLifecycleOwner?.onDestroyView()
        bindingLifecycleOwner = null
    }
}
