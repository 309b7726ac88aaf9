package com.meta.box.ui.mygame

import android.app.AlertDialog
import androidx.core.view.isVisible
import app.analytics2.EventNames
import app.mygame.DeleteGamesAction
import app.mygame.MyGameClickTracker
import app.pandora.AnalyticsTracker
import com.meta.box.R
import com.meta.box.databinding.FragmentMyGameBinding
import com.meta.box.ui.base.BaseFragment
import com.meta.box.util.extension.setOnThrottledClickListener
import com.meta.box.util.property.LifecycleViewBindingProperty
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * My games: the list page and the edit bar that deletes the ticked games after a confirmation.
 */
class MyGameFragment : BaseFragment() {
    override val binding: FragmentMyGameBinding by LifecycleViewBindingProperty {
        FragmentMyGameBinding.inflate(viewBindingLayoutInflater())
    }
    val viewModel: MyGameViewModel by viewModel()

    override fun getFragmentName(): String = "我的游戏"

    override fun hasChildFragment(): Boolean = true

    override fun init() {
        binding.tlMyGameTitleBar.setOnBackClickedListener { requireActivity().onBackPressed() }
        binding.tvMyGameEdit.setOnThrottledClickListener { toggleEditMode(viewModel.editModeLiveData.value != true) }
        binding.tvMyGameDelete.setOnThrottledClickListener { confirmDelete() }
        viewModel.editModeLiveData.observe(viewLifecycleOwner) { edit ->
            binding.tvMyGameEdit.setText(if (edit) R.string.my_games_done else R.string.my_games_edit)
            binding.tvMyGameDelete.isVisible = edit
        }
        if (childFragmentManager.findFragmentById(R.id.fl_my_game_page) == null) {
            childFragmentManager.beginTransaction().replace(R.id.fl_my_game_page, MyGamePageFragment()).commitNow()
        }
    }

    override fun loadFirstData() {
        viewModel.load()
    }

    fun toggleEditMode(edit: Boolean) {
        viewModel.setEditMode(edit)
    }

    private fun confirmDelete() {
        val items = viewModel.checkedGames()
        if (items.isEmpty()) return
        AnalyticsTracker.newEvent(EventNames.mygameBatchPopupShow).send()
        AlertDialog.Builder(requireContext())
            .setMessage(getString(R.string.my_games_delete_confirm, items.size))
            .setPositiveButton(R.string.my_games_delete) { _, _ -> DeleteGamesAction(this, items).invoke() }
            .setNegativeButton(R.string.cancel_games) { _, _ -> MyGameClickTracker.INSTANCE.invoke() }
            .show()
    }
}
