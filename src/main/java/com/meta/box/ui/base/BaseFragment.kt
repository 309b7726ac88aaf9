package com.meta.box.ui.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import app.args.property.ViewBindingHost
import com.meta.box.util.property.ViewBindingLifecycleOwner

/**
 * Base of the app's screens: the view is the root of [binding]; [init] runs on every new view,
 * [loadFirstData] once per fragment.
 */
abstract class BaseFragment : Fragment(), ViewBindingHost {

    abstract val binding: ViewBinding

    private var bindingLifecycleOwner: ViewBindingLifecycleOwner? = null

    private var firstDataLoaded = false

    abstract fun getFragmentName(): String

    abstract fun init()

    abstract fun loadFirstData()

    open fun isStatusBarTextDark(): Boolean = true

    open fun hasChildFragment(): Boolean = false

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

    override fun onResume() {
        super.onResume()
        if (!hasChildFragment()) {
            view?.let { ViewCompat.getWindowInsetsController(it)?.isAppearanceLightStatusBars = isStatusBarTextDark() }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        bindingLifecycleOwner?.onDestroyView()
        bindingLifecycleOwner = null
    }
}
