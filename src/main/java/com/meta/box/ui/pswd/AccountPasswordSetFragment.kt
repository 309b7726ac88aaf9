package com.meta.box.ui.pswd

import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.data.base.FailState
import app.data.base.LoginSuccessState
import app.data.base.StartState
import com.meta.box.databinding.FragmentAccountPasswordSetBinding
import com.meta.box.ui.base.BaseFragment
import com.meta.box.util.extension.setOnThrottledClickListener
import com.meta.box.util.extension.toast
import com.meta.box.util.extension.visible
import com.meta.box.util.property.LifecycleViewBindingProperty
import com.zalvovan.ant.R
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Sets the password of an account (a guest's 233 number, or the one found by phone).
 */
class AccountPasswordSetFragment : BaseFragment() {

    override val binding: FragmentAccountPasswordSetBinding by LifecycleViewBindingProperty {
        FragmentAccountPasswordSetBinding.inflate(viewBindingLayoutInflater())
    }

    private val args by navArgs<AccountPasswordSetFragmentArgs>()

    private val viewModel by viewModel<AccountPasswordViewModel>()

    override fun getFragmentName(): String = "设置密码"

    private fun account(): String = args.account ?: viewModel.getUserInfo()?.metaNumber.orEmpty()

    override fun init() {
        binding.tvAccount.text = getString(R.string._233_number_formatted, account())
        binding.ibBack.setOnThrottledClickListener { findNavController().navigateUp() }
        binding.btnConfirm.setOnThrottledClickListener {
            val password = binding.etPassword.text.toString()
            when {
                !viewModel.isPasswordValid(password) -> toast(R.string.account_password_rule)
                password != binding.etPasswordAgain.text.toString() -> toast(R.string.youths_password_diff)
                else -> viewModel.accountPasswordSet(account(), password)
            }
        }
        viewModel.passwordSetLiveData.observe(viewLifecycleOwner) {
            binding.vLoading.visible(it is StartState)
            when (it) {
                is LoginSuccessState -> {
                    toast(R.string.account_password_set_success)
                    findNavController().navigateUp()
                }
                is FailState -> toast(it.message)
            }
        }
    }

    override fun loadFirstData() {
    }
}
