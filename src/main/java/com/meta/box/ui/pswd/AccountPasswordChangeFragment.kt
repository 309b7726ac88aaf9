package com.meta.box.ui.pswd

import androidx.navigation.fragment.findNavController
import com.meta.box.databinding.FragmentAccountPasswordChangeBinding
import com.meta.box.ui.base.BaseFragment
import com.meta.box.util.extension.setOnThrottledClickListener
import com.meta.box.util.extension.toast
import com.meta.box.util.property.LifecycleViewBindingProperty
import com.zalvovan.ant.R
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Changes the password of the logged-in account: the old one, then the new one twice.
 */
class AccountPasswordChangeFragment : BaseFragment() {

    override val binding: FragmentAccountPasswordChangeBinding by LifecycleViewBindingProperty {
        FragmentAccountPasswordChangeBinding.inflate(viewBindingLayoutInflater())
    }

    private val viewModel by viewModel<AccountPasswordViewModel>()

    override fun getFragmentName(): String = "修改密码"

    override fun init() {
        binding.ibBack.setOnThrottledClickListener { findNavController().navigateUp() }
        binding.btnConfirm.setOnThrottledClickListener {
            val oldPassword = binding.etOldPassword.text.toString()
            val newPassword = binding.etPassword.text.toString()
            when {
                oldPassword.isEmpty() -> toast(R.string.account_password_old_empty)
                !viewModel.isPasswordValid(newPassword) -> toast(R.string.account_password_rule)
                newPassword != binding.etPasswordAgain.text.toString() -> toast(R.string.youths_password_diff)
                else -> viewModel.accountPasswordChange(viewModel.getUserInfo()?.metaNumber.orEmpty(), oldPassword, newPassword)
            }
        }
        viewModel.passwordChangeLiveData.observe(viewLifecycleOwner) {
            if (it.isSuccess) {
                toast(R.string.account_password_change_success)
                findNavController().navigateUp()
            } else {
                toast(it.message)
            }
        }
    }

    override fun loadFirstData() {
    }
}
