package com.meta.box.ui.gameassistant

import android.os.Bundle
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import app.navigation.GameDetailNavigator2
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.meta.box.R
import com.meta.box.data.model.game.GameInfo
import com.meta.box.databinding.ActivityGameAssistantBinding
import com.meta.box.databinding.ItemHomeGameBinding
import com.meta.box.function.analytics.resid.ResIdBean
import com.meta.box.ui.base.BaseActivity
import com.meta.box.ui.base.BaseAdapter
import com.meta.box.ui.base.BaseVBViewHolder
import com.meta.box.ui.gameassistant.main.GameAssistantFloatingBallViewModel
import com.meta.box.ui.gameassistant.recommend.RecommendGameViewModel
import com.meta.box.util.extension.createViewBinding
import com.meta.box.util.property.LifecycleViewBindingProperty
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The game assistant, opened from the floating ball over a game: the assistant's menu and games like the one
 * played; a game opens its detail in the host.
 */
class GameAssistantActivity : BaseActivity() {
    override val binding: ActivityGameAssistantBinding by LifecycleViewBindingProperty {
        ActivityGameAssistantBinding.inflate(viewBindingLayoutInflater())
    }
    private val recommendViewModel: RecommendGameViewModel by viewModel()
    private val menuViewModel: GameAssistantFloatingBallViewModel by viewModel()

    private class GameAdapter : BaseAdapter<GameInfo, ItemHomeGameBinding>() {
        override fun viewBinding(parent: ViewGroup, viewType: Int): ItemHomeGameBinding =
            createViewBinding(parent, ItemHomeGameBinding::inflate)

        override fun convert(holder: BaseVBViewHolder<ItemHomeGameBinding>, item: GameInfo) {
            holder.binding.tvHomeGameName.text = item.displayName
            holder.binding.tvHomeGameDesc.text = item.briefIntro
            Glide.with(holder.binding.ivHomeGameIcon).load(item.iconUrl).placeholder(R.drawable.placeholder_game_icon)
                .transform(RoundedCorners(24)).into(holder.binding.ivHomeGameIcon)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val gamePackage = intent.getStringExtra(KEY_GAME_PACKAGE).orEmpty()
        val gameId = intent.getLongExtra(KEY_GAME_ID, 0L)
        val adapter = GameAdapter()
        binding.tlGameAssistant.setOnBackClickedListener { finish() }
        binding.rvGameAssistant.layoutManager = LinearLayoutManager(this)
        binding.rvGameAssistant.adapter = adapter
        adapter.setOnItemClickListener { _, _, position ->
            val game = adapter.getItem(position)
            GameDetailNavigator2.INSTANCE.openGameDetail(this, game.id, game.packageName.orEmpty(), game.displayName,
                game.iconUrl, game.displayName, ResIdBean().apply { source = SOURCE_ASSISTANT }, gameId, gamePackage, "", false)
            finish()
        }
        recommendViewModel.gamesLiveData.observe(this) { adapter.setList(it) }
        menuViewModel.menuLiveData.observe(this) { menu ->
            binding.tvGameAssistantMenu.isVisible = menu.isNotEmpty()
            binding.tvGameAssistantMenu.text = menu.mapNotNull { it.title }.joinToString("  ")
        }
        recommendViewModel.load(gamePackage)
        if (gameId > 0) menuViewModel.load(gameId)
    }

    companion object {
        const val KEY_GAME_PACKAGE = "game_package"
        const val KEY_GAME_ID = "game_id"
        const val SOURCE_ASSISTANT = 5600
    }
}
