package com.meta.box.ui.parental

import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import com.meta.box.databinding.FragmentParentalModelGameSettingBinding
import com.meta.box.ui.base.BaseFragment
import com.meta.box.util.extension.setOnThrottledClickListener
import com.meta.box.util.property.LifecycleViewBindingProperty
import com.zalvovan.ant.R

/**
 * Shown once the parental guard is on: what it limits, and the way to turn it off.
 */
class ParentalModelGameSettingFragment : BaseFragment() {

    override val binding: FragmentParentalModelGameSettingBinding by LifecycleViewBindingProperty {
        FragmentParentalModelGameSettingBinding.inflate(viewBindingLayoutInflater())
    }

    override fun getFragmentName(): String = "家长守护游戏设置"

    override fun init() {
        binding.ibBack.setOnThrottledClickListener { findNavController().navigateUp() }
        binding.tvClose.setOnThrottledClickListener {
            findNavController().navigate(R.id.parental_model_password, bundleOf(ParentalModelPasswordFragment.KEY_TYPE to ParentalModelPasswordFragment.TYPE_CLOSE))
        }
    }

    override fun loadFirstData() {
    }
}
