/*
 * Supplies the splash fragment's view binding as a no-argument factory function that inflates
 * FragmentSplashBinding with the host's view-binding layout inflater.
 */
package com.meta.box.ui.splash

import com.meta.box.databinding.FragmentSplashBinding
import app.args.property.ViewBindingHost

internal class FragmentSplashBindingInitializer(
    private val viewBindingHost: ViewBindingHost,
) : () -> FragmentSplashBinding {
    override fun invoke(): FragmentSplashBinding {
        return FragmentSplashBinding.inflate(viewBindingHost.viewBindingLayoutInflater())
    }
}
