package com.meta.box.ui.detail

import androidx.navigation.fragment.findNavController
import com.meta.box.R
import com.meta.box.databinding.FragmentRelevantInfoBinding
import com.meta.box.ui.base.BaseFragment
import com.meta.box.util.property.LifecycleViewBindingProperty

/**
 * A game's version, developer and id, from its detail page.
 */
class RelevantInfoFragment : BaseFragment() {
    override val binding: FragmentRelevantInfoBinding by LifecycleViewBindingProperty {
        FragmentRelevantInfoBinding.inflate(viewBindingLayoutInflater())
    }
    private val args by lazy { RelevantInfoFragmentArgs.fromBundle(requireArguments()) }

    override fun getFragmentName(): String = "游戏相关信息"

    override fun init() {
        binding.tlRelevantInfo.setOnBackClickedListener { findNavController().navigateUp() }
        binding.tvRelevantVersion.text = getString(R.string.game_relevant_version, args.version.orEmpty())
        binding.tvRelevantDeveloper.text = getString(R.string.game_relevant_developer, args.developer)
        binding.tvRelevantGameId.text = getString(R.string.game_relevant_id, args.gameid)
    }

    override fun loadFirstData() {
    }
}
