package com.meta.box.ui.editorschoice

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayoutMediator
import com.meta.box.R
import com.meta.box.databinding.FragmentEditorsChoiceTabBinding
import com.meta.box.ui.base.BaseFragment
import com.meta.box.ui.editorschoice.choice.ChoiceHomeFragment
import com.meta.box.ui.editorschoice.top.RankFragment
import com.meta.box.util.property.LifecycleViewBindingProperty
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The editors' choice tab: the choice cards and the ranks, one page each.
 */
class EditorsChoiceTabFragment : BaseFragment() {
    override val binding: FragmentEditorsChoiceTabBinding by LifecycleViewBindingProperty {
        FragmentEditorsChoiceTabBinding.inflate(viewBindingLayoutInflater())
    }
    private val viewModel: EditorsChoiceTabViewModel by viewModel()
    private var mediator: TabLayoutMediator? = null

    override fun getFragmentName(): String = "精选"

    override fun hasChildFragment(): Boolean = true

    override fun init() {
        binding.vpEditorsChoice.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int = 2
            override fun createFragment(position: Int): Fragment =
                if (position == 0) ChoiceHomeFragment() else RankFragment()
        }
        mediator = TabLayoutMediator(binding.tlEditorsChoice, binding.vpEditorsChoice) { tab, position ->
            tab.setText(if (position == 0) R.string.editors_choice_cards else R.string.editors_choice_ranks)
        }.also { it.attach() }
        binding.vpEditorsChoice.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                viewModel.selectPage(position)
            }
        })
        binding.vpEditorsChoice.setCurrentItem(viewModel.selectedPageLiveData.value ?: 0, false)
    }

    override fun loadFirstData() {
    }

    override fun onDestroyView() {
        mediator?.detach()
        mediator = null
        binding.vpEditorsChoice.adapter = null
        super.onDestroyView()
    }
}
