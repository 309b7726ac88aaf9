package com.meta.box.ui.realname

import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import app.account.storage.AppKvStore
import app.navigation.IdCardScanResultListener
import app.ui.listener2.FragmentResultAdapter
import com.meta.box.databinding.FragmentIdCardScanBinding
import com.meta.box.ui.base.BaseFragment
import com.meta.box.util.extension.setOnThrottledClickListener
import com.meta.box.util.property.LifecycleViewBindingProperty
import com.zalvovan.ant.R
import core.client.MetaCore
import org.koin.core.context.GlobalContext

/**
 * Stand-in for the ID-card scan page: reading a card needs a camera and a recogniser that can't be had here, so the
 * page reads nothing and, when the person leaves it, hands back an empty result ("nothing read").
 */
class IDCardScanFragment : BaseFragment() {

    companion object {
        const val KEY_ID_CARD_SCAN_RESULT = "id_card_scan_result"

        /**
         * Opens the scan (MainActivity's KEY_JUMP_ACTION 6, sent by GamePermissionActivity); what it reads is kept for
         * the real-name form of the game [fromGame], which then comes back to the front.
         */
        fun scan(host: NavHostFragment, fromGame: String?) {
            host.childFragmentManager.setFragmentResultListener(KEY_ID_CARD_SCAN_RESULT, host,
                FragmentResultAdapter(IdCardScanResultListener { info ->
                    GlobalContext.get().get<AppKvStore>().idCardStore.saveIdCardInfo(info)
                    if (!fromGame.isNullOrEmpty()) MetaCore.get().resumeOrLaunchApp(fromGame)
                }))
            host.navController.navigate(R.id.idCardScan)
        }
    }

    override val binding: FragmentIdCardScanBinding by LifecycleViewBindingProperty {
        FragmentIdCardScanBinding.inflate(viewBindingLayoutInflater())
    }

    override fun getFragmentName(): String = "扫描身份证页面"

    override fun init() {
        binding.tvBack.setOnThrottledClickListener {
            parentFragmentManager.setFragmentResult(KEY_ID_CARD_SCAN_RESULT, bundleOf(KEY_ID_CARD_SCAN_RESULT to ""))
            findNavController().navigateUp()
        }
    }

    override fun loadFirstData() {
    }
}
