package com.meta.box.ui.parental

import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import app.account.storage.AppKvStore
import app.interactor.AccountInteractor
import com.meta.box.data.model.LoginSource
import com.meta.box.databinding.FragmentParentalModelBinding
import com.meta.box.ui.base.BaseFragment
import com.meta.box.ui.login.LoginFragmentArgs
import com.meta.box.util.extension.setOnThrottledClickListener
import com.meta.box.util.extension.visible
import com.meta.box.util.property.LifecycleViewBindingProperty
import com.zalvovan.ant.R
import org.koin.android.ext.android.inject

/**
 * The parental centre: a logged-in parent turns the guard on with a password; once on, game
 * settings open, and the guard is turned off with the same password.
 */
class ParentalModelFragment : BaseFragment() {

    override val binding: FragmentParentalModelBinding by LifecycleViewBindingProperty {
        FragmentParentalModelBinding.inflate(viewBindingLayoutInflater())
    }

    private val accountInteractor: AccountInteractor by inject()
    private val metaKV: AppKvStore by inject()

    override fun getFragmentName(): String = "家长中心"

    override fun init() {
        binding.ibBack.setOnThrottledClickListener { findNavController().navigateUp() }
        binding.tvGoLogin.setOnThrottledClickListener {
            findNavController().navigate(R.id.login, LoginFragmentArgs(null, R.id.parentalModelHome, LoginSource.OTHER).toBundle())
        }
        binding.tvOpen.setOnThrottledClickListener {
            findNavController().navigate(R.id.parental_model_password, bundleOf(ParentalModelPasswordFragment.KEY_TYPE to ParentalModelPasswordFragment.TYPE_OPEN))
        }
        binding.tvGameSetting.setOnThrottledClickListener { findNavController().navigate(R.id.parentalModelGameSettingHome) }
        binding.tvClose.setOnThrottledClickListener {
            findNavController().navigate(R.id.parental_model_password, bundleOf(ParentalModelPasswordFragment.KEY_TYPE to ParentalModelPasswordFragment.TYPE_CLOSE))
        }
    }

    override fun onResume() {
        super.onResume()
        val loggedIn = accountInteractor.isLoggedIn() && !accountInteractor.isCurrentGuest()
        val opened = metaKV.parentalModelStore().isParentalModelOpen()
        binding.tvStatus.setText(if (opened) R.string.parental_status_on else R.string.parental_status_off)
        binding.tvGoLogin.visible(!loggedIn)
        binding.tvOpen.visible(loggedIn && !opened)
        binding.tvGameSetting.visible(loggedIn && opened)
        binding.tvClose.visible(loggedIn && opened)
    }

    override fun loadFirstData() {
    }
}
