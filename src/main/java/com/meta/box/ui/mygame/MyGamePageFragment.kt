package com.meta.box.ui.mygame

import android.app.AlertDialog
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import app.mygame.MyGameDeleteAction
import app.mygame.MyGameDeleteCancelAction
import app.mygame.MyGameViewModelProvider
import app.navigation.GameDetailNavigator
import com.meta.box.R
import com.meta.box.databinding.FragmentMyGamePageBinding
import com.meta.box.function.analytics.resid.ResIdBean
import com.meta.box.ui.base.BaseFragment
import com.meta.box.util.property.LifecycleViewBindingProperty
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The list of my games, shared with the parent MyGameFragment; a tap opens the game (or ticks it in edit mode), a
 * long press offers to delete it.
 */
class MyGamePageFragment : BaseFragment() {
    override val binding: FragmentMyGamePageBinding by LifecycleViewBindingProperty {
        FragmentMyGamePageBinding.inflate(viewBindingLayoutInflater())
    }
    val viewModel: MyGameViewModel by viewModel(owner = { MyGameViewModelProvider(this).invoke() as ViewModelOwner })
    private val adapter = MyGameAdapter()

    override fun getFragmentName(): String = "我的游戏列表"

    override fun init() {
        binding.rvMyGame.layoutManager = LinearLayoutManager(requireContext())
        binding.rvMyGame.adapter = adapter
        adapter.setOnItemClickListener { _, _, position ->
            val item = adapter.getItem(position)
            if (viewModel.editModeLiveData.value == true) {
                viewModel.toggleChecked(item)
            } else {
                val game = item.entity
                GameDetailNavigator.navigateToGameDetail(this, game.gameId, ResIdBean().apply { source = SOURCE_MY_GAME },
                    game.packageName.orEmpty(), game.cdnUrl, game.iconUrl, game.name)
            }
        }
        adapter.setOnItemLongClickListener { _, _, position ->
            val item = adapter.getItem(position)
            AlertDialog.Builder(requireContext())
                .setMessage(getString(R.string.my_games_delete_confirm, 1))
                .setPositiveButton(R.string.my_games_delete) { _, _ -> MyGameDeleteAction(this, item).invoke() }
                .setNegativeButton(R.string.cancel_games) { _, _ -> MyGameDeleteCancelAction.INSTANCE.invoke() }
                .show()
            true
        }
        viewModel.editModeLiveData.observe(viewLifecycleOwner) { adapter.editMode = it }
        viewModel.gamesLiveData.observe(viewLifecycleOwner) {
            adapter.setList(it)
            binding.tvMyGameEmpty.isVisible = it.isEmpty()
        }
    }

    override fun loadFirstData() {
    }

    override fun onDestroyView() {
        binding.rvMyGame.adapter = null
        super.onDestroyView()
    }

    companion object {
        const val SOURCE_MY_GAME = 1002
    }
}
