package com.meta.box.ui.protocol

import androidx.navigation.fragment.findNavController
import app.interactor.H5PageConfigManager
import app.navigation.WebNavigator
import com.meta.box.databinding.FragmentUserAgreementBinding
import com.meta.box.ui.base.BaseFragment
import com.meta.box.util.extension.setOnThrottledClickListener
import com.meta.box.util.property.LifecycleViewBindingProperty
import com.zalvovan.ant.R
import org.koin.android.ext.android.inject

/**
 * The agreements page of the Mine tab: user agreement, privacy policy and the children's privacy
 * guide, each opened from the H5 page config (ids 22, 23, 24).
 */
class UserAgreementFragment : BaseFragment() {

    override val binding: FragmentUserAgreementBinding by LifecycleViewBindingProperty {
        FragmentUserAgreementBinding.inflate(viewBindingLayoutInflater())
    }

    private val h5PageConfigInteractor: H5PageConfigManager by inject()

    override fun getFragmentName(): String = "用户协议与隐私政策"

    override fun init() {
        binding.ibBack.setOnThrottledClickListener { findNavController().navigateUp() }
        binding.vUserAgreement.setTitle(getString(R.string.protocol_title_second))
        binding.vPrivacyPolicy.setTitle(getString(R.string.protocol_title_third))
        binding.vChildrenPrivacy.setTitle(getString(R.string.children_protocol_with_brackets))
        binding.vUserAgreement.setOnThrottledClickListener { open(22L) }
        binding.vPrivacyPolicy.setOnThrottledClickListener { open(23L) }
        binding.vChildrenPrivacy.setOnThrottledClickListener { open(24L) }
    }

    private fun open(code: Long) {
        WebNavigator.INSTANCE.navigateToWeb(this, h5PageConfigInteractor.getConfig(code))
    }

    override fun loadFirstData() {
    }
}
