package com.meta.box.ui.base

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import app.args.property.ViewBindingHost
import com.meta.box.util.property.ViewBindingLifecycleOwner

/**
 * Base of the app's activities: the content view is the root of [binding].
 */
abstract class BaseActivity : AppCompatActivity(), ViewBindingHost {

    abstract val binding: ViewBinding

    private val bindingLifecycleOwner = ViewBindingLifecycleOwner()

    override fun viewBindingLifecycleOwner(): ViewBindingLifecycleOwner = bindingLifecycleOwner

    override fun viewBindingLayoutInflater(): LayoutInflater = layoutInflater

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }

    private val newIntentCallbacks = mutableListOf<(Intent?) -> Unit>()

    /** [callback] gets every intent the activity is brought back with (analytics of launches). */
    fun observerOnNewIntentCallback(callback: (Intent?) -> Unit) {
        newIntentCallbacks.add(callback)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        newIntentCallbacks.forEach { it(intent) }
    }

    override fun onDestroy() {
        super.onDestroy()
        bindingLifecycleOwner.onDestroyView()
    }
}
