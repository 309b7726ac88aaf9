package com.meta.box.ui.realname

import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.meta.box.databinding.FragmentRealNameBinding
import com.meta.box.ui.base.BaseFragment
import com.meta.box.util.extension.gone
import com.meta.box.util.extension.setOnThrottledClickListener
import com.meta.box.util.extension.toast
import com.meta.box.util.extension.visible
import com.meta.box.util.property.LifecycleViewBindingProperty
import com.zalvovan.ant.R
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The real-name screen: name and ID number are verified, and the age found updates the user.
 */
class RealNameFragment : BaseFragment() {

    override val binding: FragmentRealNameBinding by LifecycleViewBindingProperty {
        FragmentRealNameBinding.inflate(viewBindingLayoutInflater())
    }

    private val args by navArgs<RealNameFragmentArgs>()

    private val viewModel by viewModel<RealNameViewModelV3>()

    override fun getFragmentName(): String = "实名认证"

    override fun init() {
        binding.tvSkip.visible(args.showSkip)
        binding.tvSkip.setOnThrottledClickListener { findNavController().navigateUp() }
        binding.ibBack.setOnThrottledClickListener { findNavController().navigateUp() }
        binding.tvSubmit.setOnThrottledClickListener {
            val name = binding.etRealName.text.toString().trim()
            val idCard = binding.etIdCard.text.toString().trim().uppercase()
            when {
                !RealNameRules.isNameValid(name) -> toast(R.string.real_name_error_name)
                !RealNameRules.isIdCardValid(idCard) -> toast(R.string.real_name_error_id_card)
                else -> {
                    binding.vLoading.showLoading(true)
                    viewModel.realNameIdentify(name, idCard, args.source.toString(), args.gamePackageName.orEmpty())
                }
            }
        }
        viewModel.realNameResultLiveData.observe(viewLifecycleOwner) {
            binding.vLoading.gone()
            if (it.isSuccess) {
                toast(R.string.real_name_already_auth)
                findNavController().navigateUp()
            } else {
                toast(it.message ?: getString(R.string.real_name_auth_failed))
            }
        }
    }

    override fun loadFirstData() {
    }
}
