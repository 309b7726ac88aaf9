package com.meta.box.ui.parental

import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.account.storage.AppKvStore
import app.data.remote.MetaDataApiService
import app.parental.CloseParentalModeJob
import app.parental.VerifyParentalPasswordJob
import com.meta.box.databinding.FragmentParentalModelPasswordBinding
import com.meta.box.ui.base.BaseFragment
import com.meta.box.util.extension.setOnThrottledClickListener
import com.meta.box.util.extension.visible
import com.meta.box.util.property.LifecycleViewBindingProperty
import com.zalvovan.ant.R
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject

/**
 * The parental-guard password: type "open" turns the guard on with a new 4-digit password, "close"
 * checks it and turns the guard off.
 */
class ParentalModelPasswordFragment : BaseFragment() {

    companion object {
        const val KEY_TYPE = "type"
        const val TYPE_OPEN = "open"
        const val TYPE_CLOSE = "close"
    }

    override val binding: FragmentParentalModelPasswordBinding by LifecycleViewBindingProperty {
        FragmentParentalModelPasswordBinding.inflate(viewBindingLayoutInflater())
    }

    val metaRepository: MetaDataApiService by inject()
    val metaKV: AppKvStore by inject()

    val password: String get() = binding.passwordLayout.password

    private val isOpen: Boolean get() = arguments?.getString(KEY_TYPE) != TYPE_CLOSE

    override fun getFragmentName(): String = "家长守护密码"

    override fun init() {
        binding.tvTitle.setText(if (isOpen) R.string.parental_open_title else R.string.parental_close_title)
        binding.ibBack.setOnThrottledClickListener { findNavController().navigateUp() }
        binding.btnOpen.visible(isOpen)
        binding.btnClose.visible(!isOpen)
        binding.btnOpen.isEnabled = false
        binding.btnClose.isEnabled = false
        binding.passwordLayout.setInputChangedCallback {
            binding.btnOpen.isEnabled = it.length == 4
            binding.btnClose.isEnabled = it.length == 4
        }
        binding.btnOpen.setOnThrottledClickListener {
            viewLifecycleOwner.lifecycleScope.launch { VerifyParentalPasswordJob(this@ParentalModelPasswordFragment).invoke() }
        }
        binding.btnClose.setOnThrottledClickListener {
            viewLifecycleOwner.lifecycleScope.launch { CloseParentalModeJob(this@ParentalModelPasswordFragment).invoke() }
        }
    }

    override fun loadFirstData() {
    }
}
