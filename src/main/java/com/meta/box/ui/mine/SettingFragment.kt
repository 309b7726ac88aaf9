package com.meta.box.ui.mine

import androidx.navigation.fragment.findNavController
import app.interactor.AccountInteractor
import com.meta.box.data.model.LoginSource
import com.meta.box.databinding.FragmentSettingBinding
import com.meta.box.ui.base.BaseFragment
import com.meta.box.ui.login.LoginFragmentArgs
import com.meta.box.util.extension.setOnThrottledClickListener
import com.meta.box.util.property.LifecycleViewBindingProperty
import com.zalvovan.ant.R
import org.koin.android.ext.android.inject

/**
 * The settings list of the Mine tab: account settings (or log in), agreements, feedback and about us.
 */
class SettingFragment : BaseFragment() {

    override val binding: FragmentSettingBinding by LifecycleViewBindingProperty {
        FragmentSettingBinding.inflate(viewBindingLayoutInflater())
    }

    private val accountInteractor: AccountInteractor by inject()

    override fun getFragmentName(): String = "设置"

    override fun init() {
        binding.ibBack.setOnThrottledClickListener { findNavController().navigateUp() }
        binding.vAccountSetting.setTitle(getString(R.string.mine_account_setting))
        binding.vUserAgreement.setTitle(getString(R.string.mine_user_agreement))
        binding.vFeedback.setTitle(getString(R.string.setting_feedback))
        binding.vAboutUs.setTitle(getString(R.string.setting_about_us))
        binding.vAccountSetting.setOnThrottledClickListener {
            if (accountInteractor.isLoggedIn()) {
                findNavController().navigate(R.id.account_setting_fragment)
            } else {
                findNavController().navigate(R.id.login, LoginFragmentArgs(null, R.id.settingFragment, LoginSource.OTHER).toBundle())
            }
        }
        binding.vUserAgreement.setOnThrottledClickListener { findNavController().navigate(R.id.user_agreement) }
        binding.vFeedback.setOnThrottledClickListener { findNavController().navigate(R.id.feedback) }
        binding.vAboutUs.setOnThrottledClickListener { findNavController().navigate(R.id.about_us) }
    }

    override fun loadFirstData() {
    }
}
