package com.meta.box.ui.register

import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.data.base.FailState
import app.data.base.LoginSuccessState
import app.data.base.StartState
import com.meta.box.databinding.FragmentRegisterBinding
import com.meta.box.ui.base.BaseFragment
import com.meta.box.util.extension.setOnThrottledClickListener
import com.meta.box.util.extension.toast
import com.meta.box.util.extension.visible
import com.meta.box.util.property.LifecycleViewBindingProperty
import com.zalvovan.ant.R

/**
 * Account registration, reached from the login screen; on success it returns to the screen that
 * asked for the login.
 */
class RegisterFragment : BaseFragment() {

    override val binding: FragmentRegisterBinding by LifecycleViewBindingProperty {
        FragmentRegisterBinding.inflate(viewBindingLayoutInflater())
    }

    private val args by navArgs<RegisterFragmentArgs>()

    private val viewModel by lazy { ViewModelProvider(this)[RegisterViewModel::class.java] }

    override fun getFragmentName(): String = "注册页面"

    override fun init() {
        binding.ibBack.setOnThrottledClickListener { findNavController().navigateUp() }
        binding.tvRegister.setOnThrottledClickListener {
            val account = binding.etAccount.text.toString().trim()
            val password = binding.etPassword.text.toString()
            when {
                !viewModel.isAccountValid(account) -> toast(R.string.register_account_rule)
                !viewModel.isPasswordValid(password) -> toast(R.string.account_password_rule)
                password != binding.etPasswordAgain.text.toString() -> toast(R.string.youths_password_diff)
                else -> viewModel.register(account, password)
            }
        }
        viewModel.registerState.observe(viewLifecycleOwner) {
            binding.vLoading.visible(it is StartState)
            when (it) {
                is LoginSuccessState -> {
                    toast(R.string.register_success)
                    findNavController().popBackStack(args.popUpId, false)
                }
                is FailState -> toast(it.message)
            }
        }
    }

    override fun loadFirstData() {
    }
}
